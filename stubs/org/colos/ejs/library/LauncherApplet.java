/* Stand-in for the simulation library's applet base: it shows a window of its model inside it. */
package org.colos.ejs.library;

import java.awt.*;
import javax.swing.*;
import org.colos.ejs.library.control.swing.ControlWindow;

public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** The named window's content shows inside the applet, and that window stays hidden. */
  public void captureWindow(Model model, String name) {
    ControlWindow window = (ControlWindow) model._getView().getConfigurableElement(name);
    window.setVisible(false);
    setContentPane(window.content);
  }

  public void _reset() { }
  public void _initialize() { }
}
