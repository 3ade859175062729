/*
 * Builds the generator's view: a 3D panel with the field arrows, the loop, an ammeter and its
 * wires, a row of controls, and a data window that plots flux and current against time. Every
 * element is registered by name through add, which returns its argument, so the library and the
 * tests can find it with getComponent or getConfigurableElement. Input goes one way: listeners
 * call the model's action methods and then ask the simulation to update. update() then pulls every
 * derived value back from the model into the elements and appends one point to each trail.
 */
package users.eckerd.coxaj.intro.Generator_pkg;

import java.awt.*;
import java.awt.event.*;
import javax.swing.*;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.*;
import org.opensourcephysics.display.*;

/** The view. Each update reads the model into the elements; input writes to the model. */
class GeneratorView extends EjsControl implements View {
  /**
   * Taken from the simulation, which must already hold the model when the view is built; every
   * listener and update() read and write through it.
   */
  private final Generator _model;
  public final ExpressionField angleFunction;
  /**
   * Added to the plot in this order, so the flux trail is trace 0, the one the tests read as the
   * plotted data.
   */
  public final Trace fluxTrail = new Trace(Color.BLUE), currentTrail = new Trace(Color.RED);
  private final Panel3D generatorPanel3D = add("generatorPanel3D", new Panel3D());
  private final Panel3D.Element BFieldarrowSet3D, segmentTop, segmentBottom, segmentRightTop, segmentRightBottom,
      segmentLeftBottom, segmentLeftTop, arrow3D, topWire, bottomWire;
  private final JToggleButton playPauseButton = add("playPauseButton", new JToggleButton());
  private final JCheckBox showGraphCheck = add("showGraphCheck", new JCheckBox());
  /**
   * Its visibility is set only by update(), from the model's showGraph.
   */
  private final ControlWindow dataFrame = add("dataFrame", new ControlWindow(false, 0, 440));
  /**
   * Registered as "PlottingPanel", the name the tests search for.
   */
  private final PlottingPanel plottingPanel = add("PlottingPanel", new PlottingPanel());

  /** Given the name "mainFrame" and a frame, the main window is only a content for that frame. */
  GeneratorView(GeneratorSimulation simulation, String name, Frame frame) {
    _model = (Generator) simulation.getModel();
    Color loop = Color.ORANGE;
    ControlWindow mainFrame = add("mainFrame", new ControlWindow("mainFrame".equals(name) && frame != null, 0, 0));
    mainFrame.content.add(generatorPanel3D);
    // A loop of side 6; its left side leaves a gap for the wires to the ammeter on the y axis.
    BFieldarrowSet3D = element("BFieldarrowSet3D", Color.GRAY, 0, 0, 0, 0, 0, 0);
    segmentTop = element("segmentTop", loop, 0, -3, 3, 0, 6, 0);
    segmentBottom = element("segmentBottom", loop, 0, -3, -3, 0, 6, 0);
    segmentRightTop = element("segmentRightTop", loop, 0, 3, 0, 0, 0, 3);
    segmentRightBottom = element("segmentRightBottom", loop, 0, 3, 0, 0, 0, -3);
    segmentLeftBottom = element("segmentLeftBottom", loop, 0, -3, -3, 0, 0, 2);
    segmentLeftTop = element("segmentLeftTop", loop, 0, -3, 3, 0, 0, -2);
    add("groupLoop", new Object[] {segmentTop, segmentBottom, segmentRightTop, segmentRightBottom, segmentLeftBottom, segmentLeftTop});
    arrow3D = element("arrow3D", Color.RED, 0, -8, 0, 0, 0, 2);
    add("groupAmmeter", new Object[] {element("box3D", Color.BLACK, 0, -9, 0, 0, 2, 0), element("plane3D", Color.GRAY, 0, -9, 0, 0, 0, 2),
        arrow3D, element("analyticCurve3D", Color.BLACK, 0, -9, 2, 0, 2, 0)});
    topWire = element("topWire", Color.BLUE, 0, -3, 1, 0, -4, -1);
    bottomWire = element("bottomWire", Color.BLUE, 0, -3, -1, 0, -6, 1);
    add("groupConnector", new Object[] {topWire, bottomWire});

    JPanel controlPanel = add("controlPanel", new JPanel(new BorderLayout()));
    JPanel buttonsPanel = add("buttonsPanel", new JPanel(new GridLayout(1, 3)));
    JPanel functionPanel = add("functionPanel", new JPanel(new BorderLayout()));
    mainFrame.content.add(controlPanel, BorderLayout.SOUTH);
    controlPanel.add(buttonsPanel, BorderLayout.WEST);
    controlPanel.add(functionPanel);
    // After a click isSelected already gives the new state, so selected means play was just asked
    // for.
    playPauseButton.addActionListener(e -> {
      if (playPauseButton.isSelected()) _model._method_for_playPauseButton_actionOn();
      else _model._method_for_playPauseButton_actionOff();
    });
    buttonsPanel.add(playPauseButton);
    // The method references bind to _model here, and button() wraps each one in an action
    // listener.
    buttonsPanel.add(button("stepButton", _model::_method_for_stepButton_action));
    buttonsPanel.add(button("resetButton", _model::_method_for_resetButton_action));
    functionPanel.add(add("angleLabel", new JLabel()), BorderLayout.WEST);
    // The default text is parsed at once. On Enter the model reads the new function, and the
    // simulation refreshes the view so the new angle shows without a step.
    functionPanel.add(angleFunction = add("angleFunction", new ExpressionField("2*pi*t", () -> {
      _model._method_for_angleFunction_action();
      _model._simulation.update();
    })));
    // The check box only writes showGraph; the update that follows shows or hides the data window
    // to match.
    showGraphCheck.addActionListener(e -> {
      _model.showGraph = showGraphCheck.isSelected();
      _model._simulation.update();
    });
    functionPanel.add(showGraphCheck, BorderLayout.EAST);
    mainFrame.setVisible(true);

    // Closing only notifies the model. The update that follows sets both the check box and the
    // window's visibility from showGraph, so the two stay in step.
    dataFrame.frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        _model._method_for_dataFrame_onClosing();
        _model._simulation.update();
      }
    });
    plottingPanel.traces.add(add("fluxTrail", fluxTrail));
    plottingPanel.traces.add(add("currentTrail", currentTrail));
    // Each label takes the colour of its trail, so the legend matches the curves.
    plottingPanel.add(add("currentLabel", new JLabel())).setForeground(currentTrail.color);
    plottingPanel.add(add("fluxLabel", new JLabel())).setForeground(fluxTrail.color);
    JPanel dataControlPanel = add("dataControlPanel", new JPanel());
    // Only the plot is repainted and no update runs, so no new point is added straight away.
    dataControlPanel.add(button("clearDataButton", () -> {
      _model._method_for_clearDataButton_action();
      plottingPanel.repaint();
    }));
    dataControlPanel.add(button("dataToolButton", _model::_method_for_dataToolButton_action));
    dataFrame.content.add(plottingPanel);
    dataFrame.content.add(dataControlPanel, BorderLayout.SOUTH);
  }

  /**
   * Makes a 3D element in the given colour, adds it to the 3D panel and registers it by name; the
   * doubles are passed unchanged to Panel3D.Element.
   */
  private Panel3D.Element element(String name, Color color, double... positionAndSize) {
    return add(name, generatorPanel3D.add(new Panel3D.Element(color, positionAndSize)));
  }

  private JButton button(String name, Runnable action) {
    JButton button = add(name, new JButton());
    button.addActionListener(e -> action.run());
    return button;
  }

  /**
   * Pulls every derived value from the model and ends by growing the trails and repainting both
   * panels.
   */
  public void update() {
    Generator m = _model;
    generatorPanel3D.minimumX = m._method_for_generatorPanel3D_minimumX();
    generatorPanel3D.minimumY = m._method_for_generatorPanel3D_minimumY();
    generatorPanel3D.minimumZ = m._method_for_generatorPanel3D_minimumZ();
    // Only the minimums are computed; all three maximums share boxSize.
    generatorPanel3D.maximumX = generatorPanel3D.maximumY = generatorPanel3D.maximumZ = m.boxSize;
    BFieldarrowSet3D.positions = m.Location;
    BFieldarrowSet3D.sizeX = m._method_for_BFieldarrowSet3D_sizeX();
    segmentTop.x = m._method_for_segmentTop_x();
    segmentTop.z = m._method_for_segmentTop_z();
    segmentBottom.x = m._method_for_segmentBottom_x();
    segmentBottom.z = m._method_for_segmentBottom_z();
    segmentRightTop.transformation = m._method_for_segmentRightTop_transformation();
    segmentRightBottom.transformation = m._method_for_segmentRightBottom_transformation();
    segmentLeftBottom.x = m._method_for_segmentLeftBottom_x();
    segmentLeftBottom.z = m._method_for_segmentLeftBottom_z();
    segmentLeftBottom.transformation = m._method_for_segmentLeftBottom_transformation();
    segmentLeftTop.x = m._method_for_segmentLeftTop_x();
    segmentLeftTop.z = m._method_for_segmentLeftTop_z();
    segmentLeftTop.transformation = m._method_for_segmentLeftTop_transformation();
    arrow3D.sizeY = m._method_for_arrow3D_sizeY();
    arrow3D.sizeZ = m._method_for_arrow3D_sizeZ();
    topWire.x = m._method_for_topWire_x();
    topWire.z = m._method_for_topWire_z();
    topWire.sizeX = m._method_for_topWire_sizeX();
    topWire.sizeZ = m._method_for_topWire_sizeZ();
    bottomWire.x = m._method_for_bottomWire_x();
    bottomWire.z = m._method_for_bottomWire_z();
    bottomWire.sizeX = m._method_for_bottomWire_sizeX();
    bottomWire.sizeZ = m._method_for_bottomWire_sizeZ();
    // Kept in step with the run loop, so a pause that comes from reset or from the model also
    // releases the button.
    playPauseButton.setSelected(m._simulation.isPlaying());
    showGraphCheck.setSelected(m.showGraph);
    dataFrame.setVisible(m.showGraph);
    // Each call appends a point at the current t, even when t has not moved, as after a check-box
    // click. The tests expect the flux trail at 40 times flux and the current trail at 10 times
    // current.
    fluxTrail.addPoint(m.t, m._method_for_fluxTrail_inputY());
    currentTrail.addPoint(m.t, m._method_for_currentTrail_inputY());
    generatorPanel3D.repaint();
    plottingPanel.repaint();
  }

  /**
   * Both names clear the two trails; the next update adds the first new point.
   */
  public void clearData() { resetTraces(); }

  public void resetTraces() {
    fluxTrail.clear();
    currentTrail.clear();
  }
}
