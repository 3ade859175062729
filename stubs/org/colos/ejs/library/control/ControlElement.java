/* Stand-in for the simulation library's element: a visual whose properties are set by name. */
package org.colos.ejs.library.control;

import java.awt.*;
import javax.swing.*;
import org.opensourcephysics.display.*;

public class ControlElement {
  protected final Object visual;

  public ControlElement(Object visual) { this.visual = visual; }

  public Component getComponent() { return visual instanceof Component ? (Component) visual : null; }

  protected static Dimension dimension(String value) {
    String[] size = value.split(",");
    return new Dimension(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
  }

  /** Texts name Greek letters as $\phi$ and $\mu$. */
  public ControlElement setProperty(String name, String value) {
    Object v = visual;
    String text = value.replace("$\\phi$", "\u03c6").replace("$\\mu$", "\u03bc");
    switch (name) {
      case "title":
        if (v instanceof JFrame) ((JFrame) v).setTitle(text);
        else ((PlottingPanel) v).title = text;
        break;
      case "titleX": ((PlottingPanel) v).titleX = text; break;
      case "titleY": ((PlottingPanel) v).titleY = text; break;
      case "xLabel": ((Trace) v).xLabel = text; break;
      case "yLabel": ((Trace) v).yLabel = text; break;
      case "size":
        if (v instanceof Window) ((Window) v).setSize(dimension(value));
        else ((JComponent) v).setPreferredSize(dimension(value));
        break;
      case "text":
        if (v instanceof JLabel) ((JLabel) v).setText(text);
        else ((AbstractButton) v).setText(text);
        break;
      case "tooltip": ((JComponent) v).setToolTipText(text); break;
      case "image": case "imageOn": ((AbstractButton) v).setIcon(new ImageIcon(getClass().getResource(value))); break;
      case "imageOff": ((AbstractButton) v).setSelectedIcon(new ImageIcon(getClass().getResource(value)));
    }
    return this;
  }
}
