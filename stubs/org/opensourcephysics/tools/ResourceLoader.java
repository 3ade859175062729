/* Stand-in for the drawing library's resource loader: the model's classpath holds its resources. */
package org.opensourcephysics.tools;

public class ResourceLoader {
  public static void addSearchPath(String path) { }
  public static void addAppletSearchPath(String path) { }
}
