/*
 * Holds one drawer entry's title and icon; there are no setters, so both stay as the constructor
 * set them.
 */
package vade.mecum.juridico.completo;

import android.graphics.drawable.Drawable;

public final class DrawerItem {
	 
    private String title;
    private Drawable icon;

    public DrawerItem(String title, Drawable icon, String number) {
        this.title = title;
        this.icon = icon;
    }

    public final String getTitle() {
        return title;
    }

    public final Drawable getIcon() {
        return icon;
    }
}
