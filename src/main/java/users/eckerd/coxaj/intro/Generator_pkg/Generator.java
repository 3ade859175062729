/*
 * Simulates a wire loop turning inside a cube, with field arrows along x, and the flux and current
 * this gives. Each step moves t forward by dt. The constraint step then reads the loop angle from
 * the view's angle function of t. It sets flux to cos(angle) and estimates current as the centered
 * change of that flux across t±dt. The EJS runtime calls _resetModel, _initializeModel, _stepModel
 * and _updateModel in turn. The view reads the shared fields angle, flux, current and meterDisplay
 * through the _method_for_ accessors to place loop edges, wires, the meter arrow and the plot
 * traces.
 */
package users.eckerd.coxaj.intro.Generator_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * Generator is the simulation control class.
 */
public class Generator extends Model {

  // Instance variables
  public Generator _model = this;
  public GeneratorSimulation _simulation = null;
  public GeneratorView _view = null;
  /**
   * Time origin. It is set back to 0 when the angle function changes, and moved to the current t
   * when the plot is cleared.
   */
  public double t0 = 0; // t0
  public double t = t0; // t
  public double dt = 0.002; // dt
  public double angle = 0; // the angle between the loop and the z axis
  public double flux = 0; // same as above
  public double meterDisplay = 0;
  public double boxSize = 10; // the size of the edge of the inner cube, centered at the origin
  public int i = 4; // the number of dots along one dimension inside the box (i^3 total dots)
  /**
   * One row of x,y,z per dot. _resetModel sizes it to i^3 rows, so i must not change unless the
   * array is allocated again.
   */
  public double[][] Location; // the location of each dot in the box
  public double Bx = 1; // the x component of the B-field
  public boolean showGraph = true; // are we showing the graph?
  /**
   * These are switched through _setPageEnabled; while one is false, the matching initialization,
   * evolution or constraint code is skipped.
   */
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;

  // Static variables
  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();

  /**
   * The set for a class is created on first use. A page whose locale name LocaleItem cannot
   * resolve is dropped, although the empty set is still stored.
   */
  public static void _addHtmlPageInfo (String classname, String localeName, String title, String url) {
    Set<HtmlPageInfo> aset = __htmlPagesMap.get(classname);
    if (aset==null) {
      aset = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(classname, aset);
    }
    LocaleItem locale = LocaleItem.getLocaleItem (localeName);
    if (locale!=null) {
      aset.add (new HtmlPageInfo (locale, title, url));
    }
  }

  /**
   * Returns the page whose locale equals the one asked for. If none matches, it returns the page
   * marked as the default locale, and null when the class has no entry or no default.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo (String classname, LocaleItem locale) {
    Set<HtmlPageInfo> aset = __htmlPagesMap.get(classname);
    if (aset==null) return null;
    HtmlPageInfo defaultHtml = null;
    Iterator<HtmlPageInfo> it = aset.iterator();
    HtmlPageInfo htmlPage = null;
    while (it.hasNext()) {
      htmlPage = it.next();
      if (htmlPage.getLocaleItem().isDefaultItem())
        defaultHtml = htmlPage;
      if (htmlPage.getLocaleItem().equals(locale))
        return htmlPage;
    }
    return defaultHtml;
  }

  public HtmlPageInfo _getHtmlPageInfo (String classname, LocaleItem locale) {
    return _getHtmlPageClassInfo (classname, locale);
  }

  public static String _getEjsModel()
  {
    return "/users/eckerd/coxaj/intro/Generator.xml";
  }

  public String _getClassEjsModel()
  {
    return _getEjsModel();
  }

  public static String _getModelDirectory()
  {
    return "users/eckerd/coxaj/intro/";
  }

  public String _getClassModelDirectory()
  {
    return _getModelDirectory();
  }

  public static Dimension _getEjsAppletDimension()
  {
    return new Dimension(491, 442);
  }

  public static Set<String> _getEjsResources()
  {
    Set<String> set = new HashSet<String>();
    set.add("/users/eckerd/coxaj/intro/Generator/ejsPage.css");
    set.add("/users/eckerd/coxaj/intro/Generator/Generator.html");
    set.add("/users/eckerd/coxaj/intro/Generator/generatorImage.jpg");
    set.add("/users/eckerd/coxaj/intro/Generator/Generator.html");
    return set;
  }

  public Set<String> _getClassEjsResources()
  {
    return _getEjsResources();
  }

  /**
   * Runs once when the class loads, so the full data tool and the translator are in place before
   * any Generator or view is built.
   */
  static
  {
    ToolForData.setTool(new ToolForDataFull());
    __translatorUtil = new TranslatorUtil();
  }

  /**
   * Parses the launch flags and sets up resource search paths, library path and the default
   * description page; main and getModelPane call it before constructing a model.
   */
  public static boolean _common_initialization(String[] _args) 
  {
    String lookAndFeel = null;
    boolean decorate = true;
    if (_args != null) {
      for (int i=0; i<_args.length; i++) {
        if (_args[i].equals("-_lookAndFeel")) {
          // Consumes the next argument as the look-and-feel name, so the flag must be followed by
          // a value.
          lookAndFeel = _args[++i];
        }
        else if (_args[i].equals("-_decorateWindows")) {
          decorate = true;
        }
        else if (_args[i].equals("-_doNotDecorateWindows")) {
          decorate = false;
        }
      }
    }
    // The decorate flag only takes effect together with a look-and-feel name.
    if (lookAndFeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(decorate, lookAndFeel);
    ResourceLoader.addSearchPath ("users/eckerd/coxaj/intro/");
    boolean simulationDefined = false;
    try {
      // Reading system properties can throw under restricted permissions, so each lookup is
      // guarded and a failure just leaves the default.
      if ("true".equals(System.getProperty("org.osp.launcher")))
        org.opensourcephysics.display.OSPRuntime.setLauncherMode(true);
    } catch (Exception exc) {}
    try {
      if (System.getProperty("osp_ejs")!=null) {
        org.colos.ejs.library.Simulation.setPathToLibrary("/Users/sampleuser/EJS/bin/config/");
        simulationDefined = true;
      }
      else simulationDefined = false;
    } catch (Exception exc) {
      simulationDefined = false;
    }
    try {
      // If the screen property is missing or not a number, parseInt throws and the default screen
      // is left as it was.
      EjsControl.setDefaultScreen (Integer.parseInt (System.getProperty("screen")));
    } catch (Exception exc) {}
    // Together with the branch above, this sets the library path whether or not the osp_ejs
    // property is present.
    if (!simulationDefined) org.colos.ejs.library.Simulation.setPathToLibrary("/Users/sampleuser/EJS/bin/config/");
    _addHtmlPageInfo ("Generator", "_default_", "Generator", "/users/eckerd/coxaj/intro/Generator/Generator.html");
    return true;
  }

  public static void main(String[] args)
  {
    if (!_common_initialization(args)) {
      if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new Generator( args );
  }

  public static JComponent getModelPane (String[] _args, JFrame frame) 
  {
    if (!_common_initialization(_args)) {
      return null;
    }
    // Builds the simulation inside the caller's frame with autoplay on, then hands back the view's
    // mainFrame component for embedding.
    Generator _theSimulation = new Generator("mainFrame", frame, null, null, _args, true );
    JComponent mainPane = (JComponent) _theSimulation._getView().getComponent("mainFrame");
    return mainPane;
  }

  public Simulation _getSimulation()
  {
    return _simulation;
  }

  public Generator() 
  {
    this(null, null, null, null, null, false);
  }

  public Generator( String[] _args )
  {
    this(null, null, null, null, _args, true);
  }

  public Generator(String name, Frame frame, URL _codebase, LauncherApplet _applet, String[] _args, boolean _autoplay)
  {
    // Windows are kept hidden while the simulation and view are being built, then released at the
    // end of the constructor.
    ControlWindow.setKeepHidden(true);
    __theArguments = _args;
    __theApplet    = _applet;
    NumberFormat format = NumberFormat.getInstance();
    // If the platform's number format uses a decimal separator other than '.', formatting switches
    // to the root locale, so 0.002 is written as "0.002" and not "0,002".
    if (format instanceof DecimalFormat && ((DecimalFormat) format).getDecimalFormatSymbols().getDecimalSeparator() != '.') {
       Locale.setDefault(Locale.Category.FORMAT, Locale.ROOT);
    }
    // The GeneratorSimulation constructor stores itself in _simulation, builds _view and resets
    // the model, so both fields are set once this returns.
    _simulation = new GeneratorSimulation(this, name, frame, _codebase, _autoplay);
    // Process additional arguments
    _simulation.processArguments(_args);
    ControlWindow.setKeepHidden(false);
  }

  public View _getView()
  {
    return  _view;
  }

  public int _getPreferredStepsPerDisplay()
  {
    return 5;    // preferredStepSize
  }

  public void _resetModel() 
  {
    // Reset variables
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    // Initialize variables
    t0 = 0;
    t = t0;
    dt = 0.002;
    angle = 0;
    flux = 0;
    meterDisplay = 0;
    boxSize = 10;
    i = 4;
    // Allocated here with the current i, so _initialization1, which runs after the reset, finds
    // i^3 rows ready to fill.
    Location = new double[i*i*i][3];
    Bx = 1;
    showGraph = true;
  }
  public void _initializeModel() 
  {
    __shouldBreak = false;
    if (_isEnabled_initialization1) {
      _initialization1();
    }
    if (__shouldBreak) return;
    _initializeSolvers();
  }
  /**
   * No ODE solvers are used; time is advanced by hand in _evolution1, so these hooks stay empty.
   */
  public void _initializeSolvers()         
  { 
  } 
  public void _automaticResetSolvers()     
  {
  }
  public void _resetSolvers()              
  {
  }
  public void _stepModel() 
  {
    __shouldBreak = false;
    if (_isEnabled_evolution1) {
      _evolution1();
    }
    if (__shouldBreak) return;
  }
  public void _updateModel() 
  {
    __shouldBreak = false;
    if (_isEnabled_constraints1) {
      _constraints1();
    }
    if (__shouldBreak) return;
  }
  /**
   * The existing note explains the setEnded call. After this, Location is null until _resetModel
   * allocates it again.
   */
  public void _freeMemory() 
  {
    getSimulation().setEnded(); // The simulation is ended so that the controller updates correctly
    Location = null;
    System.gc();
  }

  /**
   * Maps the EJS page titles to their enable flags; a name matching none of the three only prints
   * a warning.
   */
  public void _setPageEnabled (String name, boolean enabled)
  {
    boolean found = false;
    if ("Init Page".equals(name)) {
      found = true;
      _isEnabled_initialization1 = enabled;
    }
    if ("Evol Page".equals(name)) {
      found = true;
      _isEnabled_evolution1 = enabled;
    }
    if ("Compute Current".equals(name)) {
      found = true;
      _isEnabled_constraints1 = enabled;
    }
    if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+name);
  }

  /**
   * Places the i^3 dots on an even grid strictly inside the cube from -boxSize to boxSize. Each
   * axis index k runs 0..i-1 and maps to boxSize*2*(k+1)/(i+1)-boxSize; with boxSize 10 and i 4
   * this gives -6, -2, 2, 6.
   */
  public void _initialization1() 
  {
    for (int y = 0; y < i; y++){
      for (int x = 0; x < i; x++){
        for (int z = 0; z < i; z++){
          // The row index x + i*y + i*i*z runs from 0 to i^3-1, so every row of Location is
          // written exactly once.
          Location[(x + i*y + i*i*z)][0] = boxSize*2*(x+1)/(i+1)-boxSize;
          Location[(x + i*y + i*i*z)][1] = boxSize*2*(y+1)/(i+1)-boxSize;
          Location[(x + i*y + i*i*z)][2] = boxSize*2*(z+1)/(i+1)-boxSize;
        }
      }
    }
  }

  public void _evolution1() 
  {
    t += dt;
  }

  /**
   * The angle comes from the function the user typed in the view. getCurrent evaluates that
   * function again at t-dt and t+dt, so the view must exist before this runs.
   */
  public void _constraints1() 
  {
    angle = _view.angleFunction.evaluate(t); // angle of the loop
    flux = Math.cos(angle);
    current = getCurrent();
    meterDisplay = current; //Won't allow the meter to exceed 100 microAmps
    // Clamping to ±100 keeps the arrow's sizeY within ±1 and the square root in
    // _method_for_arrow3D_sizeZ non-negative.
    if (meterDisplay > 100) meterDisplay = 100;
    if (meterDisplay < -100) meterDisplay = -100;
  }

  /**
   * Written by _constraints1 and by the angle-function action; the current trail plots it scaled
   * by 10.
   */
  public double current;

  /**
   * Centered difference of cos(angle) over 2*dt. For angle(t)=t at t=π/2 with dt 0.002, the two
   * cosines are about -0.002 and 0.002, giving -0.004/0.004 = -1.
   */
  public double getCurrent(){
    double angleBefore = _view.angleFunction.evaluate(t - dt); // angle of the loop before a certain time
    double angleAfter = _view.angleFunction.evaluate(t + dt); //angle of the loop after a certain time
    return (Math.cos(angleAfter)-Math.cos(angleBefore))/(dt)/2; //Equation for the current
  }

  public double _method_for_generatorPanel3D_minimumX() 
  {
    return -boxSize; // -10
  }

  public double _method_for_generatorPanel3D_minimumY() 
  {
    return -boxSize; // -10
  }

  public double _method_for_generatorPanel3D_minimumZ() 
  {
    return -boxSize; // -10
  }

  public double _method_for_BFieldarrowSet3D_sizeX() 
  {
    return Bx*3.0; // 3
  }

  /**
   * The loop's edges sit 3 units from the origin, turned about y by angle; at angle 0 the top edge
   * is at x=0, z=3.
   */
  public double _method_for_segmentTop_x() 
  {
    return 3*Math.sin(angle); // 0
  }

  public double _method_for_segmentTop_z() 
  {
    return 3*Math.cos(angle); // 3
  }

  public double _method_for_segmentBottom_x() 
  {
    return -3*Math.sin(angle); // 0
  }

  public double _method_for_segmentBottom_z() 
  {
    return -3*Math.cos(angle); // -3
  }

  /**
   * Transformation text naming the y axis and the current angle, for example "y:0.5" when angle is
   * 0.5.
   */
  public String _method_for_segmentRightTop_transformation() 
  {
    return "y:"+angle; //y:0.0
  }

  public String _method_for_segmentRightBottom_transformation() 
  {
    return "y:"+angle; //y:0.0
  }

  public double _method_for_segmentLeftBottom_x() 
  {
    return -3*Math.sin(angle); // 0
  }

  public double _method_for_segmentLeftBottom_z() 
  {
    return -3*Math.cos(angle); // -3
  }

  public String _method_for_segmentLeftBottom_transformation() 
  {
    return "y:"+angle; //y:0.0
  }

  public double _method_for_segmentLeftTop_x() 
  {
    return 3*Math.sin(angle); // 0
  }

  public double _method_for_segmentLeftTop_z() 
  {
    return 3*Math.cos(angle); // 3
  }

  public String _method_for_segmentLeftTop_transformation() 
  {
    return "y:"+angle; //y:0.0
  }

  public double _method_for_arrow3D_sizeY() 
  {
    // sizeY is meterDisplay/100 and sizeZ is sqrt(4 - sizeY²), so the arrow always has length 2
    // and only its tilt shows the reading. At meterDisplay 100, sizeY is 1 and sizeZ is about
    // 1.732.
    return meterDisplay/100; // 0
  }

  public double _method_for_arrow3D_sizeZ() 
  {
    return Math.sqrt(4-meterDisplay*meterDisplay/10000); // 2
  }

  /**
   * The connector wires run from radius 1 toward the origin along the same turned direction as the
   * loop.
   */
  public double _method_for_topWire_x() 
  {
    return 1.0*Math.sin(angle); // 0
  }

  public double _method_for_topWire_z() 
  {
    return Math.cos(angle); // 1
  }

  public double _method_for_topWire_sizeX() 
  {
    return -Math.sin(angle); // 0
  }

  public double _method_for_topWire_sizeZ() 
  {
    return -1.0*Math.cos(angle); // -1
  }

  public double _method_for_bottomWire_x() 
  {
    return -1.0*Math.sin(angle); // 0
  }

  public double _method_for_bottomWire_z() 
  {
    return -1.0*Math.cos(angle); // -1
  }

  public double _method_for_bottomWire_sizeX() 
  {
    return Math.sin(angle); // 0
  }

  public double _method_for_bottomWire_sizeZ() 
  {
    return Math.cos(angle); // 1
  }

  public void _method_for_playPauseButton_actionOn() 
  {
    _play();
  }

  public void _method_for_playPauseButton_actionOff() 
  {
    _pause();
  }

  public void _method_for_stepButton_action() 
  {
    _step();
  }

  public void _method_for_resetButton_action() 
  {
    _reset();
  }

  public void _method_for_angleFunction_action() 
  {
    // t and t0 both go back to 0 because the new function may give very different flux and
    // current. The old trail points would no longer match, so they are cleared too.
    t = 0; //makes sure that the time stays positive
    t0 = 0;
    current = getCurrent(); //updates the current
    _view.clearData(); //since the flux and current will both change significantly, it is best to clear the past data
  }

  public void _method_for_dataFrame_onClosing() 
  {
    showGraph = false;
  }

  /**
   * Flux is scaled by 40 and current by 10, so both fit on the one shared plot.
   */
  public double _method_for_fluxTrail_inputY() 
  {
    return 40*flux; // 0
  }

  public double _method_for_currentTrail_inputY() 
  {
    return 10*current; // 0
  }

  public void _method_for_clearDataButton_action() 
  {
    // t0 moves up to the current time before the traces are emptied.
    t0 = t; //updates t0 when the user wants to clear the data
    _view.resetTraces();
  }

  public void _method_for_dataToolButton_action() 
  {
    _tools.showDataTool(_view.currentTrail, _view.fluxTrail); //brings up a tool that is used to create a table of datapoints of the flux and current
  }

}
