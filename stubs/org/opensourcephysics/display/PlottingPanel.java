/*
 * Stand-in for the drawing library's plotting panel: its traces in axes scaled to their points,
 * with titles. Components added to it show at its top right, as a legend.
 */
package org.opensourcephysics.display;

import java.awt.*;
import java.util.*;
import java.util.List;
import javax.swing.JPanel;

public class PlottingPanel extends JPanel {
  public String title = "", titleX = "", titleY = "";
  public final List<Trace> traces = new ArrayList<>();

  public PlottingPanel() { super(new FlowLayout(FlowLayout.RIGHT)); }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    double minX = 0, maxX = 1, minY = -1, maxY = 1;
    for (Trace trace : traces) {
      for (double[] p : trace.points) {
        if (Double.isNaN(p[0] + p[1])) continue; // a point with no value, such as cos(1/0), is left out of the scale
        minX = Math.min(minX, p[0]);
        maxX = Math.max(maxX, p[0]);
        minY = Math.min(minY, p[1]);
        maxY = Math.max(maxY, p[1]);
      }
    }
    int left = 60, top = 30, width = getWidth() - 80, height = getHeight() - 70;
    g.drawRect(left, top, width, height);
    g.drawString(title, left, 15);
    g.drawString(titleX, left + width / 2, top + height + 30);
    g.drawString(String.format("x: %.3g to %.3g, y: %.3g to %.3g", minX, maxX, minY, maxY), left, top + height + 15);
    for (Trace trace : traces) {
      g.setColor(trace.color);
      int[] xs = new int[trace.points.size()], ys = new int[xs.length];
      for (int k = 0; k < xs.length; k++) {
        xs[k] = left + (int) ((trace.points.get(k)[0] - minX) / (maxX - minX) * width);
        ys[k] = top + height - (int) ((trace.points.get(k)[1] - minY) / (maxY - minY) * height);
      }
      g.drawPolyline(xs, ys, xs.length);
    }
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setColor(getForeground());
    g2.rotate(-Math.PI / 2);
    g2.drawString(titleY, -top - height, 45);
    g2.dispose();
  }
}
