/*
 * A button that inflates its own icon, label and spinner layout into itself. It toggles between an
 * icon state and a non-clickable loading state in which the spinner shows. Loading changes only
 * visibility and clickability, so colors and background stay as the layout set them. Child views
 * are reached through lazy bind delegates, which resolve on first use after the constructor has
 * inflated the layout.
 */
package com.drabenex.preguntados.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.LinearButton;
import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingVideoButton extends LinearButton {

    private final Lazy iconView$delegate;
    private final Lazy labelView$delegate;
    private final Lazy loadingView$delegate;
    private final Lazy textView$delegate;

    public LoadingVideoButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.iconView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_icon);
        this.labelView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_label);
        this.loadingView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_loading);
        // This binds the same id as labelView, so setText writes to the label view.
        this.textView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_label);
        // Adds the layout's views as children of this button; the delegates above look views up
        // only on first access, so creating them before this call works.
        LayoutInflater.from(context).inflate(R.layout.view_loading_video_button, this, true);
        // Sizes the button to fill its parent in both directions, using ConstraintLayout's params
        // type.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
    }

    private final void showLoadingState() {
        getIconView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.VISIBLE);
        // Clicks stay off until finishLoading calls showIconState.
        setClickable(false);
    }

    private final void showIconState() {
        getIconView().setVisibility(View.VISIBLE);
        getLoadingView().setVisibility(View.GONE);
        setClickable(true);
    }

    private final ImageView getIconView() {
        return (ImageView) this.iconView$delegate.getValue();
    }

    private final TextView getLabelView() {
        return (TextView) this.labelView$delegate.getValue();
    }

    private final ProgressBar getLoadingView() {
        return (ProgressBar) this.loadingView$delegate.getValue();
    }

    private final TextView getTextView() {
        return (TextView) this.textView$delegate.getValue();
    }

    public final void finishLoading() {
        showIconState();
    }

    public final void hide() {
        // INVISIBLE keeps the space the button occupied.
        setVisibility(View.INVISIBLE);
    }

    public final void setText(String text) {
        // Null text fails here with an exception before the label changes.
        Intrinsics.checkParameterIsNotNull(text, "text");
        getTextView().setText(text);
    }

    public final void startLoading() {
        showLoadingState();
    }
}
