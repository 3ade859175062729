/* Stand-in for the data-analysis tool, which is not rebuilt: a table of each trace's points. */
package org.opensourcephysics.tools;

import java.awt.GridLayout;
import javax.swing.*;
import org.opensourcephysics.display.Trace;

public class ToolForDataFull extends ToolForData {
  public void showDataTool(Trace... traces) {
    JFrame frame = new JFrame("Data Tool");
    frame.setLayout(new GridLayout(1, 0));
    for (Trace trace : traces) {
      Object[][] rows = new Object[trace.points.size()][];
      for (int k = 0; k < rows.length; k++) rows[k] = new Double[] {trace.points.get(k)[0], trace.points.get(k)[1]};
      frame.add(new JScrollPane(new JTable(rows, new String[] {trace.xLabel, trace.yLabel})));
    }
    frame.setSize(500, 300);
    frame.setVisible(true);
  }
}
