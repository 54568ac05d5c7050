/*
 * A button with an icon and a label that can switch to a gray, non-clickable loading look with a
 * progress spinner. Its child views are found lazily by id through bind delegates. onFinishInflate
 * saves the background given by the layout and hides the spinner. finishLoading puts that saved
 * background back, so it throws if inflation never recorded one. A call to startLoading and then
 * finishLoading leaves the button clickable, with its icon shown and its label white.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingVideoButton extends CustomLinearButton {

    private final Lazy iconView$delegate;
    private final Lazy labelView$delegate;
    private final Lazy loadingView$delegate;
    /**
     * Set in onFinishInflate; applyGrayStyle overwrites the view's background, so this copy is
     * what restoreNormalBackground reapplies.
     */
    private Drawable normalBackgroundResource;

    /**
     * When the button is built in code rather than from XML, onFinishInflate is not called by
     * inflation, so finishLoading would throw.
     */
    public LoadingVideoButton(Context context) {
        super(context);
        this.iconView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_icon);
        this.labelView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_label);
        this.loadingView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_loading);
    }

    private final void applyGrayStyle() {
        setBackgroundResource(R.drawable.selector_button_gray);
        // restoreNormalBackground later sets the label to white, not to whatever color it had
        // before.
        getLabelView().setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
    }

    private final void restoreNormalBackground() {
        Drawable drawable = this.normalBackgroundResource;
        if (drawable != null) {
            setBackground(drawable);
            getLabelView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("normalBackgroundResource");
        throw null;
    }

    private final void showLoadingState() {
        getIconView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.VISIBLE);
        // Taps are ignored while loading until showIconState turns clicking back on.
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

    public final void finishLoading() {
        restoreNormalBackground();
        showIconState();
    }

    public final void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override // com.drabenex.tools.widgetv2.CustomLinearButton
    protected void onFinishInflate() {
        super.onFinishInflate();
        Drawable background = getBackground();
        // Throws if the layout gave the view no background, so one must be set.
        Intrinsics.checkExpressionValueIsNotNull(background, "this.background");
        this.normalBackgroundResource = background;
        // The spinner starts hidden whatever the layout says.
        getLoadingView().setVisibility(View.GONE);
    }

    public final void startLoading() {
        applyGrayStyle();
        showLoadingState();
    }

    public LoadingVideoButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.iconView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_icon);
        this.labelView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_label);
        this.loadingView$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_loading);
    }
}
