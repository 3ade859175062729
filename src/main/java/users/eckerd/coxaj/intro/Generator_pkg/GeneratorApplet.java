/*
 * Applet entry point that builds a Generator and keeps its model, simulation and view. It places
 * the window in the parent frame when one exists. The static block turns off the translator, video
 * and export tools before the applet loads.
 */
package users.eckerd.coxaj.intro.Generator_pkg;

import org.colos.ejs.library.LauncherApplet;

/**
 * <br>This class is the entry point to the EJS model as an applet.
 */
public class GeneratorApplet extends LauncherApplet {

  static {
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadVideoTool = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }

  public GeneratorApplet()
  {
  }

  public void init()
  {
    super.init();
    // Set the searcher
    org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/eckerd/coxaj/intro/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/eckerd/coxaj/intro/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/eckerd/coxaj/intro/");
    Generator._addHtmlPageInfo ("Generator", "_default_", "Generator", "/users/eckerd/coxaj/intro/Generator/Generator.html");
    // With a parent frame, the simulation is built into it under the name mainFrame; otherwise it
    // is built with no name or frame.
    if (getParentFrame()!=null) {
      _model      = new Generator ("mainFrame", getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view       = _model._getView();
    } else {
      _model      = new Generator (null, null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view       = _model._getView();
    }
    // This runs after the model exists, because the Moodle link needs the simulation and the
    // applet's parameters.
    _simulation.initMoodle();
  }

  public void _reset()
  {
    _model._reset();
  }
  public void _initialize()
  {
    _model._initialize();
  }


  public void stop ()
  {
    _model.getSimulation().onExit();
  }

}
