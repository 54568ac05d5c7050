/*
 * Factory subclass that wraps a context; each getInstance_ call returns a new instance, and rebind
 * only replaces the stored context because init_ sets nothing.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.Context;

public final class ChangeImageDialog_
    extends ChangeImageDialog {

    private Context context;

    private ChangeImageDialog_(Context context) {
        this.context = context;
        init_();
    }

    public static ChangeImageDialog_ getInstance_(Context context) {
        return new ChangeImageDialog_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

    private void init_() {
    }

}
