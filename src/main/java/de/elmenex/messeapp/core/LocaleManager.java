/*
 * Chooses the Context the app uses for resources. If the device language is outside the supported
 * list and a default language is configured, it returns a new Context whose configuration uses
 * that default; otherwise it returns the given one.
 */
package de.elmenex.messeapp.core;

import io.reactivex.Observable;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.util.Collection;
import java.util.Locale;

/**
 * Helper that switches the context to the app's default language
 * when the system language is not one of the supported languages.
 */
public class LocaleManager {

    public static Context applyLocale(Context context) {
        String systemLangCode = Resources.getSystem().getConfiguration().locale.getLanguage();
        Collection<String> supportedLanguages = AppGlobals.instance.getSupportedLanguages();
        StringBuilder sb = new StringBuilder();
        Observable.fromIterable(supportedLanguages).forEach(item -> appendLanguage(sb, item));
        // Drops the trailing comma; an empty supported-language collection makes the end index -1,
        // and this substring throws.
        String supportedLanguagesString = sb.substring(0, sb.length() - 1);
        // An "n/a" entry in the supported list turns switching off entirely.
        if (!supportedLanguages.contains("n/a") && !supportedLanguages.contains(systemLangCode)) {

            String appLangCode = AppGlobals.instance.getDefaultLanguage();
            if (appLangCode.equals("n/a")) {
                Log.i("LocaleManager", "no default language set. Nothing to do");
                return context;
            }

            Log.i("LocaleManager", "supported languages: " + supportedLanguagesString + " system language: " + systemLangCode + ". Changing to " + appLangCode);
            Locale locale = new Locale(appLangCode);
            // Also changes the process-wide default Locale, so formatting done outside this
            // context changes too.
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            // The caller must use the returned Context. For example, supported "de,en", system
            // "fr" and default "de" give a context configured for German.
            context = context.createConfigurationContext(config);
        } else {
            Log.i("LocaleManager", "supported languages: " + supportedLanguagesString + ". system language: " + systemLangCode + ". Nothing to do");
        }
        return context;
    }

    private static void appendLanguage(StringBuilder builder, String item) throws Exception {
        builder.append(item);
        builder.append(",");
    }
}
