/*
 * Builds a context whose resources resolve for a chosen locale. wrap sets the locale on the
 * configuration, creates a context from it, and wraps that context in this class.
 */
package app.picker.locale;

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

    public static LocaleContextWrapper wrap(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();

        Context ctx;
        // From Android N onward, the locale also becomes the only entry of the configuration's
        // locale list and the process-wide default LocaleList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);

            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            ctx = context.createConfigurationContext(configuration);

        } else {
            configuration.setLocale(locale);
            ctx = context.createConfigurationContext(configuration);
        }

        return new LocaleContextWrapper(ctx);
    }
}
