/*
 * Stateless click listener whose onClick does nothing; ReactionsBarView installs its single
 * INSTANCE on disabled reaction icons.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
