/*
 * Drives the generator through its real windows. Each test starts a model, presses named buttons
 * on the Swing event thread, and checks the model's fields, the plotted points, titles, icons and
 * window state. Helpers find windows by title and components by name or class, and click() looks
 * buttons up through the view's name registry. The plotted data is the first trace of the "Data
 * Plot" window, which is the flux trail. After each test the run loop is paused and every window
 * is disposed, so a lookup by title cannot find a window left by an earlier test.
 */
package users.eckerd.coxaj.intro.Generator_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.io.*;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import javax.swing.*;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.*;
import org.opensourcephysics.display.PlottingPanel;
import appletviewer.AppletViewer;

class GeneratorTest {
  Generator g;

  /**
   * The shared static setup runs before the model is built; the empty arguments keep the defaults.
   */
  static Generator start() {
    Generator._common_initialization(new String[0]);
    return new Generator(new String[0]);
  }

  static JFrame window(String title) {
    // Only showing windows count; the first whose title matches wins, and null means none was
    // found.
    for (Window w : Window.getWindows()) if (w.isShowing() && ((JFrame) w).getTitle().equals(title)) return (JFrame) w;
    return null;
  }

  static <T> T find(Component root, Object key) {
    // Searches depth first: a component matches by its name or its exact class, and the first
    // match in child order is returned.
    if (key.equals(root.getName()) || key.equals(root.getClass())) return (T) root;
    for (Component c : ((Container) root).getComponents()) if (find(c, key) != null) return find(c, key);
    return null;
  }

  static List<double[]> plotted() { return ((PlottingPanel) find(window("Data Plot"), "PlottingPanel")).traces.get(0).points; }

  /**
   * invokeAndWait runs the code on the event thread and blocks until it ends, so the assertions
   * that follow see its effects.
   */
  static void edt(Runnable run) throws Exception { SwingUtilities.invokeAndWait(run); }

  <T extends AbstractButton> T click(String name) throws Exception {
    // Looked up through the view's registry, which holds components under the names given in the
    // view.
    T button = (T) g._view.getComponent(name);
    edt(button::doClick);
    return button;
  }

  /**
   * Sends the same event as the title bar's close button, so the window's listeners run.
   */
  static void close(Window w) throws Exception { edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING))); }

  @AfterEach
  void disposeAll() throws Exception {
    // Stops the timer, which would otherwise keep stepping the model after the test; g stays null
    // in the tests that do not call start().
    if (g != null) g._pause();
    edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  @Test
  void mainOpensBothWindowsPaused() {
    // With a German format locale 0.5 would print as 0,5. After main it prints 0.5, so main has
    // changed the default format locale; the old one is restored before the window checks.
    Locale format = Locale.getDefault(Locale.Category.FORMAT);
    Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
    Generator.main(new String[0]);
    assertEquals("0.5", NumberFormat.getInstance().format(0.5));
    Locale.setDefault(Locale.Category.FORMAT, format);
    assertFalse(((JToggleButton) find(window("Generator"), "playPauseButton")).isSelected());
    // The first point is at t = 0, where flux is 1, so the flux trail shows 40.
    assertArrayEquals(new double[] {0, 40}, plotted().get(0));
  }

  @Test
  void playRunsFiveStepsAFrameAndPauseStops() throws Exception {
    g = start();
    JToggleButton play = click("playPauseButton");
    Thread.sleep(300);
    assertTrue(((ImageIcon) play.getSelectedIcon()).getDescription().endsWith("pause.gif") && play.isSelected());
    click("playPauseButton");
    // An empty task on the event thread waits out any frame already queued, so t and the points
    // stop changing.
    edt(() -> { });
    // The first point comes from the start at t = 0 and each later one from a frame of five steps.
    // For example, with 4 points, t = 3 * 5 * dt.
    assertEquals((plotted().size() - 1) * 5 * g.dt, g.t, 1e-9);
    // The default angle function is 2*pi*t, so flux follows its cosine.
    assertEquals(Math.cos(2 * Math.PI * g.t), g.flux, 1e-12);
    assertTrue(((ImageIcon) play.getIcon()).getDescription().endsWith("play.gif") && !play.isSelected());
  }

  @Test
  void stepPlotAndReset() throws Exception {
    g = start();
    click("stepButton");
    // One step advances t by exactly dt and adds a second point.
    assertEquals(g.dt, g.t);
    assertArrayEquals(new double[] {g.t, 40 * g.flux}, plotted().get(1));
    assertArrayEquals(new double[] {g.t, 10 * g.current}, g._view.currentTrail.points.get(1));
    assertEquals("Flux and Current vs Time", ((PlottingPanel) g._view.getComponent("PlottingPanel")).title);
    // Cleared by hand so the test can see reset turn showGraph back on.
    g.showGraph = false;
    click("resetButton");
    // Reset pauses, returns t to 0 and leaves just one point.
    assertTrue(g.t == 0 && g.showGraph && !g._simulation.isPlaying() && plotted().size() == 1);
  }

  @Test
  void typedAngleFunctionDrivesTheAngleAndBadOneIsRefused() throws Exception {
    g = start();
    click("stepButton");
    JTextField field = (JTextField) g._view.getComponent("angleFunction");
    // 1/t and 1000*t parse but 3* does not. Each is entered with Enter as a user would, so 1000*t,
    // the last one accepted, stays in force.
    for (String text : new String[] {"1/t", "1000*t", "3*"}) edt(() -> { field.setText(text); field.postActionEvent(); });
    // Accepting a function starts over: t is 0 again, with a single point.
    assertTrue(g.t == 0 && plotted().size() == 1);
    click("stepButton");
    assertEquals(1000 * g.dt, g.angle, 1e-12);
    // The fast angle drives the current below -100, and the meter stops at -100.
    assertTrue(g.current < -100 && g.meterDisplay == -100);
  }

  @Test
  void showGraphCheckAndClosingDataPlot() throws Exception {
    g = start();
    JFrame data = window("Data Plot");
    // showGraph starts true, so the first click turns the graph off and hides the data window.
    JCheckBox check = click("showGraphCheck");
    assertFalse(g.showGraph || data.isVisible());
    click("showGraphCheck");
    // With the graph back on, closing the data window unchecks the box and hides the window again.
    close(data);
    assertFalse(check.isSelected() || data.isVisible());
  }

  @Test
  void dataToolAndErase() throws Exception {
    g = start();
    click("stepButton");
    click("dataToolButton");
    Container tool = window("Data Tool").getContentPane();
    // The tool shows current in its first pane and flux in its second; row 1 holds the step's
    // values, with current scaled by 10.
    JTable current = find(tool.getComponent(0), JTable.class), flux = find(tool.getComponent(1), JTable.class);
    assertEquals(10 * g.current, current.getValueAt(1, 1));
    assertEquals("flux", flux.getColumnName(1));
    click("clearDataButton");
    // Erasing leaves no point and moves t0 to the present t.
    assertTrue(g.t0 == g.t && plotted().isEmpty());
  }

  @Test
  void descriptionPageAndResources() throws Exception {
    g = start();
    JFrame description = window("Description");
    assertEquals(new Dimension(679, 297), description.getSize());
    JEditorPane page = find(description, JEditorPane.class);
    // The page loads in the background, so the text is polled for up to 5 s (50 tries of 100 ms).
    for (int k = 0; k < 50 && !page.getText().contains("ammeter"); k++) Thread.sleep(100);
    assertTrue(page.getText().contains("ammeter"));
    // Every resource the model lists must be on the test classpath.
    for (String resource : Generator._getEjsResources()) assertNotNull(getClass().getResource(resource), resource);
    Generator._addHtmlPageInfo("Generator", "es", "Generador", "/users/eckerd/coxaj/intro/Generator/Generator.html");
    // A page added for Spanish gives its own title. French has no page of its own and falls back
    // to the default, and an unknown page gives null.
    assertEquals("Generador", Generator._getHtmlPageClassInfo("Generator", LocaleItem.getLocaleItem("es")).getTitle());
    assertEquals("Generator", Generator._getHtmlPageClassInfo("Generator", LocaleItem.getLocaleItem("fr")).getTitle());
    assertNull(Generator._getHtmlPageClassInfo("Nothing", LocaleItem.getLocaleItem("fr")));
  }

  @Test
  void appletInTheHost() throws Exception {
    // The host reads name=value parameters after the class name.
    String[] args = {GeneratorApplet.class.getName(), "moodle_upload_file=f", "ejsapp_id=1", "user_id=2", "context_id=3", "language=es", "username=u", "locale=es"};
    GeneratorApplet applet = (GeneratorApplet) AppletViewer.start(args);
    g = (Generator) applet._model;
    // Inside the applet, the main window's content becomes the applet's content pane.
    assertSame(applet.getContentPane(), g._view.getComponent("mainFrame"));
    click("stepButton");
    assertEquals(g.dt, g.t);
    assertEquals(LocaleItem.getLocaleItem("es"), g._simulation.getLocaleItem());
    assertNotNull(g._simulation.moodle);
    edt(applet::stop);
    // Stopping the applet frees the model's memory, so Location is null.
    assertNull(g.Location);
    // Index 6 held username=u; without a username, no Moodle connection is made.
    args[6] = "user=u";
    assertNull(((GeneratorApplet) AppletViewer.start(args))._simulation.moodle);
    // An applet given a host but no frame still takes the main window's content.
    GeneratorApplet unframed = new GeneratorApplet();
    unframed.setStub(new AppletViewer());
    unframed.init();
    assertSame(unframed.getContentPane(), unframed._view.getComponent("mainFrame"));
  }

  @Test
  void modelPaneRunsInTheCallersFrame() throws Exception {
    JFrame caller = new JFrame();
    // The model's pane goes into the caller's own frame, while the data window keeps its own
    // frame, so plotted() still finds it.
    caller.add(Generator.getModelPane(new String[0], caller));
    caller.pack();
    caller.setVisible(true);
    edt(((AbstractButton) find(caller, "stepButton"))::doClick);
    assertEquals(2, plotted().size());
  }

  @Test
  void optionsAndPageSwitches() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    // The first call turns on Nimbus and undecorated windows; the second names a look that does
    // not exist, which is only reported on standard output.
    Generator._common_initialization(new String[] {"-_lookAndFeel", "nimbus", "-_doNotDecorateWindows"});
    Generator._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLook"});
    System.setProperty("org.osp.launcher", "true");
    System.setProperty("screen", "5");
    g = start();
    // Disabling an existing page stops stepping, as the step below leaves t at 0; an unknown page
    // is only reported on standard output.
    g._setPageEnabled("Evol Page", false);
    g._setPageEnabled("No Page", false);
    System.setOut(out);
    assertTrue(printed.toString().contains("not found: NoSuchLook") && printed.toString().contains("Page not found: No Page"));
    assertTrue(UIManager.getLookAndFeel().getName().equals("Nimbus") && !JFrame.isDefaultLookAndFeelDecorated());
    click("stepButton");
    assertEquals(0, g.t);
    close(window("Generator"));
    // Closing the main window frees the model and disposes its frame.
    assertTrue(g.Location == null && window("Generator") == null);
  }
}
