/* Stand-in for the simulation library's view: what the model and the run loop call. */
package org.colos.ejs.library;

import java.awt.Component;
import org.colos.ejs.library.control.ControlElement;

public interface View {
  Component getComponent(String name);
  ControlElement getConfigurableElement(String name);
  /** Reads the model into the elements. */
  void update();
  void clearData();
  void resetTraces();
}
