package com.drabenex.preguntados.widgets.legacy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One row of a CountryPickerDialog: a display name and the flag that subclasses give for it.
 */
public abstract class BaseCountryItem {

    private final String name;

    public BaseCountryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Drawable getDrawable(Context context);

    @Override
    public String toString() {
        return name;
    }
}
