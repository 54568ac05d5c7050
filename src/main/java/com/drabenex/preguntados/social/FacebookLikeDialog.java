/*
 * Shows a popup built from the facebook_like_popup layout, with a like button and a close button.
 * Pressing like tags a LikeEvent through the analytics logger, opens the Facebook like intent via
 * DialogFacebookUtils using the dialog's context, then dismisses. Close only dismisses.
 */
package com.drabenex.preguntados.social;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenex.gamescommon.analyticsevent.LikeEvent;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.AnalyticsLoggerInstanceProvider;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.preguntados.ui.dialog.DialogFacebookUtils;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.widgetv2.CustomFontButton;

public final class FacebookLikeDialog extends ImmersiveDialog {

    private AnalyticsLogger analyticsLogger;

    {
        // The instance initializer runs before the constructor body, so the logger is ready before
        // any button can be wired or clicked.
        analyticsLogger = AnalyticsLoggerInstanceProvider.provide();
    }

    public FacebookLikeDialog(Context context) {
        super(context, R.style.Theme_DrabenexToolsBaseDialog);
    }


    private final void trackLikeEvent() {
        this.analyticsLogger.tagEvent(new LikeEvent());
    }

    private final void onLikeButtonClicked() {
        // The event is tagged first, so it is logged even if launching the intent throws.
        trackLikeEvent();
        DialogFacebookUtils.showLikeFacebookIntent(getContext());
        dismiss();
    }

    private final void onCloseButtonClicked() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.facebook_like_popup);
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onCloseButtonClicked();
            }
        });
        ((CustomFontButton) findViewById(R.id.like_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onLikeButtonClicked();
            }
        });
    }
}
