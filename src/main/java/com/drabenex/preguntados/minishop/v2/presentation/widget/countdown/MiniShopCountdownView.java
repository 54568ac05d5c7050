/*
 * A ConstraintLayout widget that shows a prefixed time left and implements CountdownView for its
 * presenter. The host must register a finish action with onFinish and then call startCountDown
 * with the seconds left. The presenter then calls showRemainingTime for each second and calls
 * close when done, and close runs that action. stopCountDown stops the ticking.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.presentation.MiniShopPresentationFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.Unit;

public final class MiniShopCountdownView extends ConstraintLayout implements CountdownView {

    static final KProperty[] delegatedProperties;
    /**
     * Resolved on first read through getCountdownText, which can only happen after the constructor
     * has inflated the layout.
     */
    private final Lazy countdownText$delegate;
    /**
     * Set by onFinish; it is still null if close runs first, and close then throws.
     */
    private Function0<Unit> finishAction;
    private final String remainingTimePrefix;
    /**
     * Created in onViewAdded, not in the constructor; startCountDown and stopCountDown throw while
     * it is still null.
     */
    private CountdownPresenter presenter;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl countdownTextProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MiniShopCountdownView.class), "countdownText", "getCountdownText()Landroid/widget/TextView;");
        Reflection.property1(countdownTextProperty);
        properties[0] = countdownTextProperty;
        delegatedProperties = properties;
    }

    public MiniShopCountdownView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public MiniShopCountdownView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public MiniShopCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.countdownText$delegate = UIBindingsKt.bind(this, R.id.countdown_text);
        // Read once here; later text changes only update the time part.
        this.remainingTimePrefix = context.getString(R.string.welcome_pack_ends);
        // Attaching to this view makes onViewAdded run for each inflated child, which creates the
        // presenter.
        LayoutInflater.from(context).inflate(R.layout.countdown, this, true);
        this.setBackground(context.getDrawable(R.drawable.minishop_background_countdown));
    }

    // Default-arguments constructor: bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0.
    public MiniShopCountdownView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final String formatTime(long remainingTime) {
        // Takes seconds: for example, 75 gives "01:15" and 3700 gives "1:01:40".
        String formatted = DateUtils.formatElapsedTime(remainingTime);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "DateUtils.formatElapsedTime(remainingTime)");
        return formatted;
    }

    private final TextView getCountdownText() {
        return (TextView) this.countdownText$delegate.getValue();
    }

    private final String formatRemainingText(long remainingTime) {
        // With 75 seconds this yields the prefix, a space, then "01:15".
        return this.remainingTimePrefix + " " + this.formatTime(remainingTime);
    }

    @Override
    public void close() {
        Function0<Unit> finishAction = this.finishAction;
        if(finishAction == null) {
            Intrinsics.throwUninitializedPropertyAccessException("finishAction");
        }
        finishAction.invoke();
    }

    @Override
    public void hide() {
        // The widget also gives up its layout space.
        this.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(Function0<Unit> finishAction) {
        Intrinsics.checkParameterIsNotNull(finishAction, "finishAction");
        this.finishAction = finishAction;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs for every added child, so each call replaces the presenter with a fresh instance.
        this.presenter = MiniShopPresentationFactory.INSTANCE.createCountdownPresenter(this);
    }

    @Override
    public void showRemainingTime(long remainingTime) {
        this.getCountdownText().setText(this.formatRemainingText(remainingTime));
    }

    /**
     * A null value, or a value of 0 or less, hides the widget instead of counting.
     */
    public final void startCountDown(Long timeLeft) {
        CountdownPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onViewReady(timeLeft);
    }

    public final void stopCountDown() {
        CountdownPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onDestroy();
    }
}
