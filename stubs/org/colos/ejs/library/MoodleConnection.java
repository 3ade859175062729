/* Stand-in for the connection to a Moodle server, which is not rebuilt. */
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) { }
}
