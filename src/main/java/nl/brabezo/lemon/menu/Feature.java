package nl.brabezo.lemon.menu;

import java.util.HashMap;
import java.util.Map;

/**
 * An entry of the tab menu: a title and an icon for the normal and the selected state. Each
 * feature gets its own identifier, which serves as its menu item id and finds it back through get.
 */
public class Feature {

    /**
     * Features are never removed, so each one stays reachable for the life of the process.
     */
    private static final Map<Integer, Feature> FEATURES = new HashMap<>();
    /**
     * Pre-incremented, so the first feature gets 1 and 0 is never used.
     */
    private static int lastIdentifier = 0;

    private final int identifier;
    private final int title;
    private final int icon;
    private final int selectedIcon;

    public Feature(int title, int icon, int selectedIcon) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;

        // Identifiers follow the order in which features are constructed.
        this.identifier = ++lastIdentifier;
        FEATURES.put(identifier, this);
    }

    /** Returns null for an identifier no feature has. */
    public static Feature get(int identifier) {
        return FEATURES.get(identifier);
    }

    public int getIdentifer() {
        return identifier;
    }

    /** String resource of the title. */
    public int getTitle() {
        return title;
    }

    /** Drawable resource of the icon. */
    public int getIcon() {
        return icon;
    }

    /** Drawable resource of the icon when the feature is selected. */
    public int getSelectedIcon() {
        return selectedIcon;
    }
}
