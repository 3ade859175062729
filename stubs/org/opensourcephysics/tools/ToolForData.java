/* Stand-in for the drawing library's holder of the program's data tool. */
package org.opensourcephysics.tools;

import org.opensourcephysics.display.Trace;

public abstract class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
  public static ToolForData getTool() { return tool; }

  public abstract void showDataTool(Trace... traces);
}
