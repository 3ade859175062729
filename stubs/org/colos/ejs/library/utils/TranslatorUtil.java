/* Stand-in for the simulation library's translation tool, which is not rebuilt. */
package org.colos.ejs.library.utils;

public class TranslatorUtil { }
