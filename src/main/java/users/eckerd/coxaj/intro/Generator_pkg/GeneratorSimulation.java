/*
 * Builds and configures the Generator's view, which has two windows, mainFrame and dataFrame. The
 * constructor links model, simulation and view, sets 20 frames per second with the model's steps
 * per display, then resets. Next it sets up the description page and picks the locale, from the
 * applet's locale parameter when one is given. setViewLocale fills in titles, sizes, labels, icons
 * and tooltips for each view element before the base class applies its own locale handling.
 * initMoodle opens a Moodle connection only when an applet supplies all six required parameters.
 */
package users.eckerd.coxaj.intro.Generator_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * Simulation that builds and configures the view of the Generator model.
 */
class GeneratorSimulation extends Simulation {
  private GeneratorView mMainView;

  /**
   * Order matters here. The model must already point to this simulation, and the view must exist
   * and be registered, before reset runs the model's reset and initialization.
   */
  public GeneratorSimulation(Generator _model, String name, Frame frame, URL _codebase, boolean _autoplay)
  {
    videoUtil = new VideoUtil();
    try {
      // Reading the property can throw under restricted permissions, in which case the simulation
      // counts as not running under EJS.
      setUnderEjs ("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exc) {
      setUnderEjs (false);
    }
    setCodebase (_codebase);
    setModel(_model);
    _model._simulation = this;
    // The same GeneratorView is kept here for setViewLocale and stored in the model for its
    // accessors.
    mMainView = _model._view = new GeneratorView (this, name, frame);
    setView (_model._view);
    // When run as an applet, the applet takes over the mainFrame window.
    if (_model._isApplet()) {
      LauncherApplet _applet = _model._getApplet();
      _applet.captureWindow (_model, "mainFrame");
      }
    // With 5 steps per display and dt 0.002, each frame moves t by 0.01. At 20 frames per second,
    // that is 0.2 time units per real second.
    setFPS(20); //det. how fast the simulation runs
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    if (_autoplay) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage ("Generator", 679, 297, true);
    recreateDescriptionPanel ();
    // A locale parameter on the applet wins; otherwise the simulation's current locale item is
    // applied again.
    if (_model._getApplet()!=null &&_model._getApplet().getParameter ("locale")!=null) {
      setLocaleItem (LocaleItem.getLocaleItem (_model._getApplet().getParameter ("locale")), false);
    }
    else setLocaleItem (getLocaleItem (), false);
  }

  public List<String> getWindowsList () 
  {
    List<String> allPages = new ArrayList<String> ();
    allPages.add ("mainFrame");
    allPages.add ("dataFrame");
    return allPages;
  }

  public String getMainWindow () 
  {
    return "mainFrame";
  }

  protected void setViewLocale ()
  {
    mMainView.getConfigurableElement ("mainFrame")
        .setProperty ("title", "Generator")
        .setProperty ("size", "491,420");
    // Elements fetched here without setting a property have no text or size to change for the
    // locale.
    mMainView.getConfigurableElement("generatorPanel3D");
    mMainView.getConfigurableElement("BFieldarrowSet3D");
    mMainView.getConfigurableElement("groupLoop");
    mMainView.getConfigurableElement("segmentTop");
    mMainView.getConfigurableElement("segmentBottom");
    mMainView.getConfigurableElement("segmentRightTop");
    mMainView.getConfigurableElement("segmentRightBottom");
    mMainView.getConfigurableElement("segmentLeftBottom");
    mMainView.getConfigurableElement("segmentLeftTop");
    mMainView.getConfigurableElement("groupAmmeter");
    mMainView.getConfigurableElement("box3D");
    mMainView.getConfigurableElement("plane3D");
    mMainView.getConfigurableElement("arrow3D");
    mMainView.getConfigurableElement("analyticCurve3D");
    mMainView.getConfigurableElement("groupConnector");
    mMainView.getConfigurableElement("topWire");
    mMainView.getConfigurableElement("bottomWire");
    mMainView.getConfigurableElement("controlPanel");
    mMainView.getConfigurableElement("buttonsPanel")
        .setProperty ("size", "120,23");
    mMainView.getConfigurableElement ("playPauseButton")
        .setProperty ("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
        .setProperty ("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    mMainView.getConfigurableElement ("stepButton")
        .setProperty ("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif");
    mMainView.getConfigurableElement ("resetButton")
        .setProperty ("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
    mMainView.getConfigurableElement("functionPanel");
    mMainView.getConfigurableElement ("angleLabel")
        .setProperty ("text", "$\\phi$(t) = ")
        .setProperty ("tooltip", "angle of loop as a function of time");
    mMainView.getConfigurableElement("angleFunction");
    mMainView.getConfigurableElement ("showGraphCheck")
        .setProperty ("text", "show graph");
    mMainView.getConfigurableElement ("dataFrame")
        .setProperty ("title", "Data Plot")
        .setProperty ("size", "500,276");
    mMainView.getConfigurableElement ("PlottingPanel")
        .setProperty ("title", "Flux and Current vs Time")
        .setProperty ("titleX", "time(s)")
        .setProperty ("titleY", "current($\\mu$A) & flux (A.U.)");
    mMainView.getConfigurableElement ("fluxTrail")
        .setProperty ("xLabel", "time")
        .setProperty ("yLabel", "flux");
    mMainView.getConfigurableElement ("currentTrail")
        .setProperty ("yLabel", "current");
    mMainView.getConfigurableElement ("currentLabel")
        .setProperty ("text", "  -Current");
    mMainView.getConfigurableElement ("fluxLabel")
        .setProperty ("text", "  -flux");
    mMainView.getConfigurableElement("dataControlPanel");
    mMainView.getConfigurableElement ("clearDataButton")
        .setProperty ("image", "/org/opensourcephysics/resources/controls/images/erase.gif")
        .setProperty ("tooltip", "Clears the data.");
    mMainView.getConfigurableElement ("dataToolButton")
        .setProperty ("image", "/org/opensourcephysics/resources/controls/images/wrench_monkey.gif")
        .setProperty ("tooltip", "Opens the data tool.");
    // The base class runs its locale handling after the element properties above are set.
    super.setViewLocale ();
  }

  public LauncherApplet initMoodle ()
  {
    LauncherApplet _applet = super.initMoodle();
    if (_applet!=null) {
      // All six parameters must be present; if any is missing, the applet is returned with no
      // Moodle connection made.
      if (_applet.getParameter ("moodle_upload_file")!=null &&
          _applet.getParameter ("ejsapp_id")!=null &&
          _applet.getParameter ("user_id")!=null &&
          _applet.getParameter ("context_id")!=null &&
          _applet.getParameter ("language")!=null &&
          _applet.getParameter ("username")!=null) {
        moodle = new MoodleConnection (_applet, this);
      }
    }
    return _applet;
  }


}
