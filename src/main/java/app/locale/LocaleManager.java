/*
 * Holds two process-wide locales, a current one and a fallback, both starting as English. The
 * setters reject null, so callers such as resource lookup can call equals on either locale without
 * a check.
 */
package app.locale;

import java.util.Locale;

public class LocaleManager {
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    private static Locale fallbackLocale;
    private static Locale currentLocale;

    static {
        // Both fields are set here, so neither getter ever returns null.
        currentLocale = fallbackLocale = DEFAULT_LOCALE;
    }

    public static Locale getCurrentLocale() {
        return currentLocale;
    }

    public static Locale getFallbackLocale() {
        return fallbackLocale;
    }

    public static void setCurrentLocale(Locale currentLocale) {
        if (currentLocale == null) {
            throw new NullPointerException("currentLocale can not be null");
        }

        LocaleManager.currentLocale = currentLocale;
    }

    public static void setFallbackLocale(Locale fallbackLocale) {
        if (fallbackLocale == null) {
            throw new NullPointerException("currentLocale can not be null");
        }

        LocaleManager.fallbackLocale = fallbackLocale;
    }
}
