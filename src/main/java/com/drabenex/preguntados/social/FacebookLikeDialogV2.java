/*
 * Shows a popup that asks the player to like the game on Facebook, using the immersive dialog base
 * and the shared base dialog theme. The constructor fetches the analytics logger once, so it is
 * set before any click can use it. onCreate inflates the layout and wires two listeners. Close
 * only dismisses. Like tags a LikeEvent, opens the Facebook like intent through
 * DialogFacebookUtils with the dialog's context, and then dismisses.
 */
package com.drabenex.preguntados.social;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenex.gamescommon.analyticsevent.LikeEvent;
import com.drabenex.preguntados.factory.AnalyticsLoggerInstanceProvider;
import com.drabenex.preguntados.immersive.dialog.DialogImmersive;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dialog.DialogFacebookUtils;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widgetv2.CustomFontButton;

public final class FacebookLikeDialogV2 extends DialogImmersive {

    private AnalyticsLogger analyticsLogger;

    public FacebookLikeDialogV2(Context context) {
        super(context, R.style.Theme_DrabenexToolsBaseDialog);
        this.analyticsLogger = AnalyticsLoggerInstanceProvider.provide();
    }

    /**
     * A static nested listener with an explicit dialog reference that sends each click to
     * closeDialog.
     */
    static final class CloseClickListener implements android.view.View.OnClickListener {

        final FacebookLikeDialogV2 dialog;

        CloseClickListener(FacebookLikeDialogV2 dialog) {
            this.dialog = dialog;
        }

        public final void onClick(View view) {
            dialog.closeDialog();
        }
    }


    /**
     * The matching listener for the like button, which sends each click to onLikeClicked.
     */
    static final class LikeClickListener implements android.view.View.OnClickListener {

        final FacebookLikeDialogV2 dialog;

        LikeClickListener(FacebookLikeDialogV2 dialog) {
            this.dialog = dialog;
        }

        public final void onClick(View view) {
            dialog.onLikeClicked();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.facebook_like_popup);
        // View ids live in the base app's R, not in the pro flavour's R
        (findViewById(com.drabenex.preguntados.R.id.close_button)).setOnClickListener(new CloseClickListener(this));
        ((CustomFontButton)findViewById(com.drabenex.preguntados.R.id.like_button)).setOnClickListener(new LikeClickListener(this));
    }

    final void closeDialog() {

        dismiss();
    }

    /**
     * The like is tagged before the intent starts, so the event is recorded whether or not the
     * user finishes the like outside the app.
     */
    final void onLikeClicked(){
        tagLikeEvent();
        DialogFacebookUtils.showLikeFacebookIntent(getContext());
        dismiss();
    }

    private void tagLikeEvent() {
        analyticsLogger.tagEvent(new LikeEvent());
    }
}
