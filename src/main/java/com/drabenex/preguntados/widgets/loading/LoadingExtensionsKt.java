/*
 * Builds and manages a loading indicator in two ways. addLoadingViewTo places a full-size
 * LoadingView tagged with the loading_view id inside a container, and removeLoadingViewFrom later
 * finds it by that id and takes it out. createLoadingAlert instead wraps an untagged LoadingView
 * in a dialog.
 */
package com.drabenex.preguntados.widgets.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.widgets.R;

public final class LoadingExtensionsKt {

    /**
     * The id set here is what removeLoadingViewFrom searches for, and the background colour covers
     * the host while loading.
     */
    private static final LoadingView createLoadingView(Context context) {
        LoadingView loadingView = new LoadingView(context, null, 0, 6, null);
        loadingView.setId(R.id.loading_view);
        loadingView.setBackgroundColor(ContextCompat.getColor(context, R.color.loading_background_color));
        return loadingView;
    }

    public static final void addLoadingViewTo(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        viewGroup.addView(createLoadingView(context), getLayoutParams());
    }

    /**
     * The user can't cancel the dialog, so the caller must dismiss it; the transparent window
     * background leaves only the loading view's own drawing visible.
     */
    public static final Dialog createLoadingAlert(Context context) {
        LoadingView loadingView = new LoadingView(context, null, 0, 6, null);
        ImmersiveAlertDialog immersiveAlertDialog = new ImmersiveAlertDialog(context, R.style.Theme_AlertBaseDialog);
        immersiveAlertDialog.setContentView(loadingView);
        immersiveAlertDialog.setCancelable(false);
        Window window = immersiveAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return immersiveAlertDialog;
    }

    public static final ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Does nothing if no view has the id, so it can be called when no loading view was added;
     * after two adds, each call removes the one it finds.
     */
    public static final void removeLoadingViewFrom(ViewGroup viewGroup) {
        View loadingView = viewGroup.findViewById(R.id.loading_view);
        if (loadingView != null) {
            viewGroup.removeView(loadingView);
        }
    }
}
