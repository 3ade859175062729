/* Stand-in for the drawing library's runtime settings: the flags and calls that the model uses. */
package org.opensourcephysics.display;

import javax.swing.*;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadExportTool = true;
  private static boolean launcherMode;

  /** In launcher mode, closing the main window ends the simulation but not the JVM. */
  public static void setLauncherMode(boolean mode) { launcherMode = mode; }
  public static boolean isLauncherMode() { return launcherMode; }

  /** Sets the installed look and feel of that name, ignoring case, or of that class, and its decoration. */
  public static void setLookAndFeel(boolean decorate, String name) {
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) name = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(name);
      JFrame.setDefaultLookAndFeelDecorated(decorate);
      JDialog.setDefaultLookAndFeelDecorated(decorate);
    } catch (Exception e) {
      System.out.println("Look and feel not found: " + name);
    }
  }
}
