/* Stand-in for the drawing library's trace: points that a plotting panel joins with a line. */
package org.opensourcephysics.display;

import java.awt.Color;
import java.util.*;

public class Trace {
  public final List<double[]> points = new ArrayList<>();
  public final Color color;
  public String xLabel = "x", yLabel = "y";

  public Trace(Color color) { this.color = color; }

  public void addPoint(double x, double y) { points.add(new double[] {x, y}); }
  public void clear() { points.clear(); }
}
