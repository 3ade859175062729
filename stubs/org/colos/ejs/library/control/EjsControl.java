/* Stand-in for the simulation library's view base: the elements of a view, by name. */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.util.*;

public class EjsControl {
  private static int defaultScreen;
  private final Map<String, ControlElement> elements = new HashMap<>();

  /** The screen on which windows open, where it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  /** Registers an element, or a visual that it wraps, under a name; returns it. */
  protected <T> T add(String name, T visual) {
    ControlElement element = visual instanceof ControlElement ? (ControlElement) visual : new ControlElement(visual);
    elements.put(name, element);
    if (element.getComponent() != null) element.getComponent().setName(name);
    return visual;
  }

  public ControlElement getConfigurableElement(String name) { return elements.get(name); }
  public Component getComponent(String name) { return elements.get(name).getComponent(); }
}
