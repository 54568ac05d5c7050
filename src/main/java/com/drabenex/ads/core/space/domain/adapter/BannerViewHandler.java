/*
 * Attaches the current banner view to the ViewGroup of an embedded target, inside a frame built
 * with the banner_height dimension as its size. Callers first set the target, the ad view and,
 * optionally, a render crash listener, then call safeAttachAd. safeAttachAd finds the target's
 * ViewGroup, builds the frame and adds it. Targets that are not embedded are skipped, and any
 * exception while attaching is logged rather than thrown.
 */
package com.drabenex.ads.core.space.domain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabenex.ads.core.R;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.adapter.webview.WebViewToggles;
import com.drabenex.ads.core.space.infrastructure.adapter.MaxHeightFrameLayout;
import com.drabenex.ads.core.utils.AdsLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BannerViewHandler {
    @NotNull
    private AdTargetConfig currentTarget;
    @NotNull
    private View currentAd;

    @Nullable
    private Function1<? super String, Unit> renderCrashEventListener;

    private final void attachBanner(ViewGroup viewContainer) {
        Context context = viewContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Context context1 = viewContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context1, "context");
        int bannerHeight = context1.getResources().getDimensionPixelSize(R.dimen.banner_height);
        // bannerHeight is the banner_height dimension in pixels, passed to the frame together with
        // the context.
        FrameLayout adFrame = new MaxHeightFrameLayout(context, bannerHeight);
        if (WebViewToggles.INSTANCE.getCrashTrackingEnabled()) {
            Function1<? super String, Unit> renderCrashEventListener = this.renderCrashEventListener;
            // The listener is installed before the ad is added, so it is already in place when the
            // ad view becomes the frame's child.
            adFrame.setOnHierarchyChangeListener(new WebViewFinderOnHierarchyChangeListener(renderCrashEventListener));
        }
        adFrame.addView(this.currentAd, this.createLayoutParams());
        // Earlier frames are not removed, so each successful call adds one more frame to the
        // container.
        viewContainer.addView(adFrame);
    }

    private final ViewGroup.LayoutParams createLayoutParams() {
        // Full width, with the height following the ad's content.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private final ViewGroup findTargetViewGroup(AdTargetConfig adTargetConfig) {
        AdTargetConfig candidate;
        // Only embedded targets carry a ViewGroup; any other type, or null, yields null.
        if (adTargetConfig instanceof EmbeddedAdTargetConfig) {
            candidate = adTargetConfig;
        } else {
            candidate = null;
        }

        EmbeddedAdTargetConfig embeddedAdTargetConfig = (EmbeddedAdTargetConfig) candidate;
        return embeddedAdTargetConfig != null ? embeddedAdTargetConfig.getTargetViewGroup() : null;
    }

    @Nullable
    public final Function1<String, Unit> getRenderCrashEventListener() {
        return (Function1<String, Unit>) this.renderCrashEventListener;
    }

    public final void safeAttachAd() {
        try {
            ViewGroup targetView = this.findTargetViewGroup(this.currentTarget);
            if (targetView != null) {
                this.attachBanner(targetView);
            }
        } catch (Exception e) {
            AdsLogger.debug("Banner", "Attempt to attach banner twice");
        }

    }

    public final void setCurrentAd(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "ad");
        this.currentAd = view;
    }

    public final void setCurrentTarget(@NotNull AdTargetConfig adTargetConfig) {
        Intrinsics.checkParameterIsNotNull(adTargetConfig, "target");
        this.currentTarget = adTargetConfig;
    }

    public final void setRenderCrashEventListener(@Nullable Function1<? super String, Unit> listener) {
        this.renderCrashEventListener = listener;
    }
}
