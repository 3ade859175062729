/* Stand-in for the simulation library's run loop, on a Swing timer, and description window. */
package org.colos.ejs.library;

import java.awt.Dimension;
import java.awt.event.*;
import java.net.URL;
import java.util.*;
import javax.swing.*;
import javax.swing.Timer;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.*;
import org.opensourcephysics.display.OSPRuntime;

public abstract class Simulation {
  public MoodleConnection moodle;
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean ended, showDescription;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final Map<String, Dimension> descriptionPages = new LinkedHashMap<>();
  private JFrame description;
  private final Timer timer = new Timer(100, e -> {
    for (int k = 0; k < stepsPerDisplay; k++) {
      model._stepModel();
      model._updateModel();
    }
    view.update();
  });

  public abstract List<String> getWindowsList();
  /** The window whose closing ends the program. */
  public abstract String getMainWindow();

  /** The model's classpath holds the library and its resources, so these settings need no keeping. */
  public static void setPathToLibrary(String path) { }
  public void setUnderEjs(boolean under) { }
  public void setCodebase(URL url) { }
  /** The arguments that the model knows are read before it is built. */
  public void processArguments(String[] args) { }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }

  public void setView(View view) {
    this.view = view;
    JFrame main = window(getMainWindow());
    if (main != null) main.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        onExit();
        if (!OSPRuntime.isLauncherMode()) System.exit(0);
      }
    });
  }

  private JFrame window(String name) { return ((ControlWindow) view.getConfigurableElement(name)).frame; }

  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
    timer.setInitialDelay(1000 / fps);
  }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean play) { if (play) play(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public void play() { if (!ended) timer.start(); }
  public void pause() { timer.stop(); }

  public void step() { model._stepModel(); update(); }

  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    view.resetTraces();
    update();
  }

  public void initialize() { model._initializeModel(); update(); }

  /** After user input. */
  public void update() { model._updateModel(); view.update(); }

  public void setEnded() { pause(); ended = true; }

  /** Stops, closes the windows and frees the model's memory. */
  public void onExit() {
    pause();
    for (String name : getWindowsList()) {
      JFrame frame = window(name);
      if (frame != null) frame.dispose();
    }
    if (description != null) description.dispose();
    model._freeMemory();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean flag) {
    if (item != null) localeItem = item;
    setViewLocale();
    recreateDescriptionPanel();
  }

  /** Subclasses set the view's titles and labels here. */
  protected void setViewLocale() { }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void addDescriptionPage(String name, int width, int height, boolean showAtStart) {
    descriptionPages.put(name, new Dimension(width, height));
    showDescription |= showAtStart;
  }

  /** The description window: a tab a page, each page's HTML chosen by the locale. */
  public void recreateDescriptionPanel() {
    JTabbedPane tabs = new JTabbedPane();
    Dimension size = null;
    for (Map.Entry<String, Dimension> page : descriptionPages.entrySet()) {
      HtmlPageInfo info = model._getHtmlPageInfo(page.getKey(), localeItem);
      if (info == null) continue;
      try {
        tabs.addTab(info.getTitle(), new JScrollPane(new JEditorPane(getClass().getResource(info.getLink()))));
        size = page.getValue();
      } catch (Exception e) {
        System.out.println("Description page not found: " + info.getLink());
      }
    }
    if (size == null) return;
    boolean created = description == null;
    if (created) ControlWindow.place(description = new JFrame("Description"), 500, 0);
    description.setContentPane(tabs);
    description.setSize(size);
    description.validate();
    if (created && showDescription) ControlWindow.display(description);
  }
}
