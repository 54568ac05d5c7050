/*
 * Shows a menu with share, report and preview options and closes it with a shrinking circular
 * animation. The host supplies optional callbacks through setters. Click handlers read those
 * fields at click time, so callbacks set after the view exists still apply, and a null callback
 * makes its click do nothing. Tapping the surrounding container runs dismiss, which hides the menu
 * only once the animation ends and then calls the dismiss callback.
 */
package com.drabenex.preguntados.classic.single.presentation.rate.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareReportMenuFragment extends Fragment {

    private Function0<Unit> shareAction;
    private Function0<Unit> dismissAction;
    private Function0<Unit> reportAction;
    private Function0<Unit> previewAction;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_share_report_menu, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each option listener reads its callback field when clicked, not when registered.
        this.getView().findViewById(R.id.shareOption).setOnClickListener(view1 -> {
            Function0<Unit> action = this.shareAction;
            if (action != null) {
                action.invoke();
            }

        });
        // Tapping outside the options, on the container, closes the menu.
        this.getView().findViewById(R.id.shareReportMenuContainer).setOnClickListener(view1 -> this.dismiss());
        this.getView().findViewById(R.id.reportOption).setOnClickListener(view1 -> {
            Function0<Unit> action = this.reportAction;
            if (action != null) {
                action.invoke();
            }

        });
        this.getView().findViewById(R.id.previewOption).setOnClickListener(view1 -> {
            Function0<Unit> action = this.previewAction;
            if (action != null) {
                action.invoke();
            }

        });
    }

    public final void dismiss() {
        // Detached first so further taps on the container during the 300 ms animation don't start
        // another dismissal.
        this.getView().findViewById(R.id.shareReportMenuContainer).setOnClickListener(null);
        // The starting radius is the container's diagonal; a 300 by 400 container gives 500.
        float finalRadius = (float)Math.hypot((double)((ConstraintLayout)this.getView().findViewById(R.id.shareReportMenuContainer)).getWidth(), (double)((ConstraintLayout)this.getView().findViewById(R.id.shareReportMenuContainer)).getHeight());
        // Centered on the menu's top-right corner (x equal to the menu width, y 0) and shrinking
        // from finalRadius to 0, so the menu collapses toward that corner.
        Animator anim = ViewAnimationUtils.createCircularReveal(this.getView().findViewById(R.id.shareReportMenu), ((LinearLayout)this.getView().findViewById(R.id.shareReportMenu)).getWidth(), 0, finalRadius, 0.0F);
        anim.setDuration(300L);
        // Captured as final so the listener can hide the same view once the animation ends.
        final View menu = this.getView().findViewById(R.id.shareReportMenu);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE hides the menu but keeps its layout space; the dismiss callback runs
                // only after this point.
                menu.setVisibility(View.INVISIBLE);
                Function0<Unit> action = ShareReportMenuFragment.this.getDismissAction();
                if (action != null) {
                    action.invoke();
                }

            }
        });
        anim.start();
    }

    public final Function0<Unit> getShareAction() {
        return this.shareAction;
    }

    public final Function0<Unit> getDismissAction() {
        return this.dismissAction;
    }

    public final Function0<Unit> getReportAction() {
        return this.reportAction;
    }

    public final Function0<Unit> getPreviewAction() {
        return this.previewAction;
    }

    public final void setShareAction(Function0<Unit> action) {
        this.shareAction = action;
    }

    public final void setDismissAction(Function0<Unit> action) {
        this.dismissAction = action;
    }

    public final void setReportAction(Function0<Unit> action) {
        this.reportAction = action;
    }

    public final void setPreviewAction(Function0<Unit> action) {
        this.previewAction = action;
    }

}
