/*
 * Stand-in for the simulation library's window element: a frame around a content panel, or the
 * panel alone when another frame (an applet's, a caller's) holds it.
 */
package org.colos.ejs.library.control.swing;

import java.awt.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import org.colos.ejs.library.control.*;

public class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<Window> waiting = new ArrayList<>();
  public final JPanel content = new JPanel(new BorderLayout());
  /** Null when another frame holds the content. */
  public final JFrame frame;
  private boolean visible;

  public ControlWindow(boolean held, int x, int y) {
    super(held ? null : new JFrame());
    frame = (JFrame) visual;
    if (held) return;
    frame.setContentPane(content);
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    place(frame, x, y);
  }

  public Component getComponent() { return content; }

  public ControlElement setProperty(String name, String value) {
    if (frame != null) return super.setProperty(name, value);
    if (name.equals("size")) content.setPreferredSize(dimension(value));
    return this;
  }

  public void setVisible(boolean show) {
    if (frame == null || show == visible) return;
    visible = show;
    waiting.remove(frame);
    if (show) display(frame);
    else frame.setVisible(false);
  }

  /** Windows shown while this is true wait, and show when it turns false. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    waiting.forEach(window -> window.setVisible(true));
    waiting.clear();
  }

  public static void display(Window window) {
    if (keepHidden) waiting.add(window);
    else window.setVisible(true);
  }

  /** Puts a window at x, y of the default screen, or of the first one if that does not exist. */
  public static void place(Window window, int x, int y) {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    Rectangle bounds = screens[screen >= 0 && screen < screens.length ? screen : 0].getDefaultConfiguration().getBounds();
    window.setLocation(bounds.x + x, bounds.y + y);
  }
}
