/*
 * Copies the current configuration before setting the locale, so the original context keeps its
 * resources. Callers must use the returned context.
 */
package ixvolio;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use a fixed locale, whatever the device locale is.
 */
public class LocaleHelper {

    public static Context applyLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
