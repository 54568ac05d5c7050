package com.drabenex.gamescommon.profile.image;

import android.graphics.drawable.Drawable;

/**
 * One entry of the image source list, with what is needed to act on it
 * when it is clicked (for an app, its package and class name).
 */
public class ChangeImageDialog$ListItem {

    public final Drawable icon;

    /**
     * For APP and CAMERA items this holds the activity's package name and packageClassName its
     * class name. Other types pass empty strings.
     */
    public final String context;

    public final String packageClassName;

    public final String name;

    public final ChangeImageDialog$PickImageType type;

    final ChangeImageDialog owner;

    public ChangeImageDialog$ListItem(final ChangeImageDialog owner, final ChangeImageDialog$PickImageType type, final String name,
            final Drawable icon, final String context, final String packageClassName) {
        this.owner = owner;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.context = context;
        this.packageClassName = packageClassName;
    }

    @Override
    public String toString() {
        return name;
    }
}
