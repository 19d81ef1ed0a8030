/*
 * Builds a context whose resources use a chosen locale, and returns it as a LocaleContextWrapper
 * around that configuration context.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static LocaleContextWrapper wrap(Context context, Locale newLocale) {
        Context tempCtx = context;
        Configuration configuration = tempCtx.getResources().getConfiguration();

        // From API 24 the locale list is set as well, and LocaleList.setDefault also changes the
        // default list for the whole process; older versions set only the single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);
            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            tempCtx = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(newLocale);
            tempCtx = context.createConfigurationContext(configuration);
        }
        return new LocaleContextWrapper(tempCtx);
    }
}
