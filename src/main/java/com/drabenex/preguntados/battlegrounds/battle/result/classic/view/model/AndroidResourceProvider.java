/*
 * Supplies strings to view models by passing each resource id lookup to the Android Context given
 * at construction.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model;

import android.content.Context;

public class AndroidResourceProvider implements ResourceProvider {

    private Context context;

    public AndroidResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int resId) {
        return context.getString(resId);
    }
}
