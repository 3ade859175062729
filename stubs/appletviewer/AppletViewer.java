/*
 * Stand-in for a browser's applet host: it runs the applet of class args[0] in a frame, with the
 * name=value parameters that follow (width and height size the frame) and the current folder as
 * code base. Closing the frame stops the applet.
 */
package appletviewer;

import java.applet.*;
import java.awt.Dimension;
import java.awt.event.*;
import java.io.File;
import java.net.*;
import java.util.*;
import javax.swing.JFrame;

public class AppletViewer implements AppletStub {
  private final Map<String, String> parameters = new HashMap<>();
  private final URL codeBase = new File(System.getProperty("user.dir")).toURI().toURL();

  public AppletViewer() throws MalformedURLException { }

  public static void main(String[] args) throws Exception { start(args); }

  public static Applet start(String... args) throws Exception {
    AppletViewer host = new AppletViewer();
    for (int k = 1; k < args.length; k++) host.parameters.put(args[k].split("=")[0], args[k].split("=")[1]);
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    JFrame frame = new JFrame(args[0]);
    frame.add(applet);
    applet.setStub(host);
    applet.init();
    applet.start();
    String width = host.getParameter("width"), height = host.getParameter("height");
    if (width != null) applet.setPreferredSize(new Dimension(Integer.parseInt(width), Integer.parseInt(height)));
    frame.pack();
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { applet.stop(); }
    });
    frame.setVisible(true);
    return applet;
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return parameters.get(name); }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { }
}
