/*
 * Stand-in for the 3D drawing panel, a renderer that is not rebuilt. Each element holds its bound
 * values and is drawn as one line from its position to its position plus its size, projected
 * obliquely on the y-z plane.
 */
package org.opensourcephysics.display;

import java.awt.*;
import java.util.*;
import java.util.List;
import javax.swing.JPanel;

public class Panel3D extends JPanel {
  public double minimumX = -1, minimumY = -1, minimumZ = -1, maximumX = 1, maximumY = 1, maximumZ = 1;
  private final List<Element> elements = new ArrayList<>();

  public static class Element {
    public double x, y, z, sizeX, sizeY, sizeZ;
    /** "y:angle" turns the size about the y axis; positions, where set, places copies. */
    public String transformation = "y:0";
    public double[][] positions;
    private final Color color;

    public Element(Color color, double... v) {
      this.color = color;
      x = v[0]; y = v[1]; z = v[2]; sizeX = v[3]; sizeY = v[4]; sizeZ = v[5];
    }
  }

  public Element add(Element element) {
    elements.add(element);
    return element;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    double range = Math.max(maximumX - minimumX, Math.max(maximumY - minimumY, maximumZ - minimumZ));
    double scale = Math.min(getWidth(), getHeight()) / range / 1.5;
    g.translate(getWidth() / 2, getHeight() / 2);
    for (Element e : elements) {
      double angle = Double.parseDouble(e.transformation.substring(2));
      double sizeX = e.sizeX * Math.cos(angle) + e.sizeZ * Math.sin(angle), sizeZ = e.sizeZ * Math.cos(angle) - e.sizeX * Math.sin(angle);
      g.setColor(e.color);
      for (double[] p : e.positions == null ? new double[][] {{e.x, e.y, e.z}} : e.positions) {
        int u = (int) (scale * (p[1] - 0.4 * p[0])), v = (int) (-scale * (p[2] - 0.3 * p[0]));
        g.drawLine(u, v, u + (int) (scale * (e.sizeY - 0.4 * sizeX)), v - (int) (scale * (sizeZ - 0.3 * sizeX)));
      }
    }
  }
}
