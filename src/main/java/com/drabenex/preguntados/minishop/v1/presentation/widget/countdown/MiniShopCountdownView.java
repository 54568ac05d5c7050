/*
 * Android widget showing a prefix string followed by the remaining time in clock form. It is the
 * CountdownView of a CountdownPresenter that it gets from MiniShopPresentationFactory whenever a
 * child is added; callers start the count with startCountDown, stop it with stopCountDown, and
 * register through onFinish the action that close runs when the countdown completes or fails.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.countdown;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v1.presentation.MiniShopPresentationFactory;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MiniShopCountdownView extends ConstraintLayout implements CountdownView {
    private Function0<Unit> finishAction;
    private CountdownPresenter presenter;
    /**
     * Being a Lazy, it is resolved on first use, which comes after the constructor has inflated
     * the countdown layout.
     */
    private final Lazy countdownTextDelegate = UIBindingsKt.bind(this, R.id.countdown_text);
    private final String remainingTimePrefix;

    public MiniShopCountdownView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MiniShopCountdownView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final String formatTime(long remainingTime) {
        // formatElapsedTime takes seconds and gives MM:SS, or H:MM:SS from an hour on; 75 becomes
        // 01:15 and 3661 becomes 1:01:01.
        String formattedTime = DateUtils.formatElapsedTime(remainingTime);
        return formattedTime;
    }

    private final TextView getCountdownText() {
        return (TextView) this.countdownTextDelegate.getValue();
    }

    // Fills in default arguments: mask bit 2 for attributeSet, bit 4 for defStyleAttr.
    public MiniShopCountdownView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MiniShopCountdownView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Read once here and reused for each tick; formatCountdownText joins it to the formatted
        // time with one space.
        this.remainingTimePrefix = context.getString(R.string.welcome_pack_ends);
        LayoutInflater.from(context).inflate(R.layout.countdown, this, true);
        setBackground(context.getDrawable(R.drawable.minishop_background_countdown));
    }

    private final String formatCountdownText(long remainingTime) {
        return this.remainingTimePrefix + " " + formatTime(remainingTime);
    }

    @Override // com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownView
    public void close() {
        // Precondition: onFinish must have been called first, as finishAction starts out null.
        this.finishAction.invoke();
    }

    @Override // com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownView
    public void hide() {
        // The widget also gives up its layout space.
        setVisibility(View.GONE);
    }

    @Override // com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownView
    public void onFinish(Function0<Unit> finishAction) {
        this.finishAction = finishAction;
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        // Each added child replaces the presenter with a new one; the constructor's inflate adds
        // children, so a presenter exists once construction ends.
        this.presenter = MiniShopPresentationFactory.INSTANCE.createCountdownPresenter(this);
    }

    @Override // com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.CountdownView
    public void showRemainingTime(long remainingTime) {
        getCountdownText().setText(formatCountdownText(remainingTime));
    }

    public final void startCountDown(Long remainingTime) {
        // Takes seconds, as formatTime reads them; null or a value below one hides the widget.
        this.presenter.onViewReady(remainingTime);
    }

    public final void stopCountDown() {
        // Stops the ticks without closing, so the finish action does not run.
        this.presenter.onDestroy();
    }
}
