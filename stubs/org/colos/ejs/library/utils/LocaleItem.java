/* Stand-in for the simulation library's locale item: a locale, or the default one. */
package org.colos.ejs.library.utils;

import java.util.*;

public class LocaleItem {
  private static final LocaleItem DEFAULT = new LocaleItem(null);
  private final Locale locale;

  private LocaleItem(Locale locale) { this.locale = locale; }

  /** "_default_" gives the default item, a locale that Java knows gives its item, else null. */
  public static LocaleItem getLocaleItem(String name) {
    if ("_default_".equals(name)) return DEFAULT;
    Locale locale = Locale.forLanguageTag(name.replace('_', '-'));
    boolean known = !locale.getLanguage().isEmpty() && Arrays.asList(Locale.getAvailableLocales()).contains(locale);
    return known ? new LocaleItem(locale) : null;
  }

  public boolean isDefaultItem() { return locale == null; }
  public boolean equals(Object other) { return other instanceof LocaleItem && Objects.equals(locale, ((LocaleItem) other).locale); }
  public int hashCode() { return Objects.hashCode(locale); }
}
