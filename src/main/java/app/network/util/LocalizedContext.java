/*
 * Wraps a Context whose resources use a given locale; withLocale builds it from a configuration
 * context.
 */
package app.network.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocalizedContext extends ContextWrapper {

  public LocalizedContext(Context base) {
    super(base);
  }

  public static LocalizedContext withLocale(Context context, Locale locale) {
    Context newContext;

    Configuration config = context.getResources().getConfiguration();
    // From API 24 the locale also becomes the process-wide default LocaleList. Earlier versions
    // only set the single locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      config.setLocale(locale);

      LocaleList localeList = new LocaleList(locale);
      LocaleList.setDefault(localeList);
      config.setLocales(localeList);

      newContext = context.createConfigurationContext(config);
    } else {
      config.setLocale(locale);
      newContext = context.createConfigurationContext(config);
    }

    return new LocalizedContext(newContext);
  }
}
