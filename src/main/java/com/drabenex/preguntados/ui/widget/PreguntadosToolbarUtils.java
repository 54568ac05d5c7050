/*
 * Applies the up-navigation style to a toolbar: the given title, 20 dp text, aligned to the start
 * and centred vertically.
 */
package com.drabenex.preguntados.ui.widget;

import android.view.Gravity;

public class PreguntadosToolbarUtils {

    public static void applyUpNavigation(PreguntadosToolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setTitleSizeInDP(20);
        toolbar.setTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }
}
