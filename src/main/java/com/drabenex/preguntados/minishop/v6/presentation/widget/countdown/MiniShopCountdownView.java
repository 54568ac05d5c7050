/*
 * Countdown widget that shows prefixed remaining-time text and hands the counting to a presenter.
 * The constructor inflates the layout into itself and sets the prefix and background. onViewAdded
 * builds the presenter, and startCountDown passes it the starting seconds. The presenter calls
 * back showRemainingTime, hide or close; close runs the action stored by onFinish, and
 * stopCountDown disposes the running countdown.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.countdown;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.databinding.CountdownV6Binding;
import com.drabenex.preguntados.minishop.v6.presentation.PresentationFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MiniShopCountdownView extends ConstraintLayout implements CountdownView {

    private final CountdownV6Binding binding;
    private Function0<Unit> finishAction;
    private CountdownPresenter presenter;
    private final String remainingTimePrefix;

    public MiniShopCountdownView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MiniShopCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public MiniShopCountdownView(Context context, AttributeSet attrs, int attr) {
        super(context, attrs, attr);
        CountdownV6Binding it = CountdownV6Binding.inflate(LayoutInflater.from(context), this);
        this.binding = it;
        this.remainingTimePrefix = context.getString(R.string.welcome_pack_ends);
        setBackground(context.getDrawable(R.drawable.minishop_background_countdown));
    }

    public MiniShopCountdownView(Context context, AttributeSet attributeSet, int attr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask swaps the attribute set for null and bit 4 swaps the style attribute
        // for 0; the shorter constructors pass 6 and 4.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : attr);
    }

    private final String formatElapsed(long remainingTime) {
        return DateUtils.formatElapsedTime(remainingTime);
    }

    private final String buildRemainingText(long remainingTime) {
        // DateUtils formats the seconds as MM:SS, or H:MM:SS from an hour up, so 75 gives the
        // prefix followed by 01:15.
        return this.remainingTimePrefix + " " + formatElapsed(remainingTime);
    }

    @Override
    public void close() {
        // onFinish must have stored an action before the presenter ends or fails a countdown,
        // since it is invoked without a check.
        this.finishAction.invoke();
    }

    @Override
    public void hide() {
        // The hidden widget also gives up its layout space.
        setVisibility(View.GONE);
    }

    @Override
    public void onFinish(Function0<Unit> finishAction) {
        this.finishAction = finishAction;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A new presenter replaces the old one on every child addition, and startCountDown and
        // stopCountDown need one to exist.
        this.presenter = PresentationFactory.INSTANCE.createCountdownPresenter(this);
    }

    @Override
    public void showRemainingTime(long remainingTime) {
        TextView textView = this.binding.countdownText;
        textView.setText(buildRemainingText(remainingTime));
    }

    public final void startCountDown(Long leftTime) {
        this.presenter.onViewReady(leftTime);
    }

    public final void stopCountDown() {
        this.presenter.onDestroy();
    }

}
