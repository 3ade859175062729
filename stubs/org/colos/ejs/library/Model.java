/* Stand-in for the simulation library's model base class: only the members that the model calls. */
package org.colos.ejs.library;

import org.colos.ejs.library.utils.*;
import org.opensourcephysics.tools.ToolForData;

public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;
  protected final ToolForData _tools = ToolForData.getTool();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }
  public Simulation getSimulation() { return _getSimulation(); }

  public abstract Simulation _getSimulation();
  public abstract View _getView();
  public abstract HtmlPageInfo _getHtmlPageInfo(String classname, LocaleItem locale);
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _step() { getSimulation().step(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
}
