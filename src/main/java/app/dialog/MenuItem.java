package app.dialog;

import android.graphics.drawable.Drawable;

/**
 * One row of a MenuAdapter list: what it does (type), its text, an optional icon and whether it is
 * shown checked. value carries an action name for lists that pass one.
 */
public class MenuItem {
    public int type;
    public String label;
    public Drawable icon;
    public boolean checked;
    /**
     * No constructor sets this; it stays null unless a list assigns it.
     */
    public String value;

    public MenuItem(int type, String label) {
        // A row with no icon, unchecked.
        this(type, label, null, false);
    }

    public MenuItem(int type, String label, Drawable icon, boolean checked) {
        this.type = type;
        this.label = label;
        this.icon = icon;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Selected and checked are the same flag.
     */
    public boolean isSelected() {
        return checked;
    }
}
