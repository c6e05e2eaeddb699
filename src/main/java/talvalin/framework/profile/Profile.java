/*
 * Holds the visitor's locale, which stays null until setLocale is called.
 */
package talvalin.framework.profile;

import java.util.Locale;

/**
 * The visitor's profile.
 */
public class Profile {

    private Locale locale;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
