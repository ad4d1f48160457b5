package nl.brabezo.lemon.locale;

import java.util.Locale;

/**
 * Locales that the platform does not offer as a constant.
 */
public final class Locales {

    /**
     * Dutch language with the Netherlands region.
     */
    public static final Locale NL = new Locale("nl", "NL");

    private Locales() {
    }
}
