/*
 * Wraps a Nationality as an item for the country picker list. The base class holds the display
 * name, and the flag drawable is looked up from the nationality each time it is needed.
 */
package com.drabenex.preguntados.ui.dashboard.setcountry;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drabenex.preguntados.widgets.legacy.adapter.BaseCountryItem;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;

public class CountryItem extends BaseCountryItem {

    private Nationality nationality;

    public CountryItem(String name, Nationality nationality) {
        super(name);
        this.nationality = nationality;
    }

    public Nationality getCountry() {
        return nationality;
    }

    @Override
    public Drawable getDrawable(Context context) {
        // This item keeps no drawable of its own, so each call asks NationalityManager for the
        // flag again.
        return NationalityManager.getFlag(context, nationality);
    }
}
