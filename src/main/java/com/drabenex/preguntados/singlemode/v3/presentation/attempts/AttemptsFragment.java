/*
 * Shows the single-mode attempts panel: it inflates the attempts layout, wires the play button to
 * the view model and draws three of the view model's events on screen. Views are looked up lazily
 * through bindings keyed by layout ids. The view model is fetched lazily from ViewModelProviders
 * with AttemptsViewModelFactory, so it is scoped to this fragment. Each event has its own
 * observer. A count of attempts fills the label and shows the play button. An out-of-attempts
 * event shows the renew button with its price and currency icon. Each timer period shows an mm:ss
 * countdown.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.attempts;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.Period;

public final class AttemptsFragment extends Fragment {

    /**
     * Property references in the same order as the getters below, from index 0 for playNowButton
     * to index 8 for viewModel; each getter reads its own slot, which the static block fills once.
     */
    static final KProperty[] $$delegatedProperties;

    /**
     * Each view field is a Lazy from UIBindingsKt.bind for one layout id, and its lookup runs on
     * the first getValue call. Here that first call happens in onViewCreated or later, when the
     * inflated layout exists.
     */
    private final Lazy playNowButton = UIBindingsKt.bind(this, R.id.single_mode_play_button);
    private final Lazy renewButton = UIBindingsKt.bind(this, R.id.single_mode_renew_button);
    private final Lazy availableAttemptsTextView = UIBindingsKt.bind(this, R.id.single_mode_attempts_label);
    private final Lazy countdownTextView = UIBindingsKt.bind(this, R.id.attempts_container_countdown);
    private final Lazy renewTextView = UIBindingsKt.bind(this, R.id.single_mode_renew_button_text);
    private final Lazy timerSeparatorLine = UIBindingsKt.bind(this, R.id.single_mode_attempts_container_separator);
    private final Lazy renewPriceTextView = UIBindingsKt.bind(this, R.id.single_mode_renew_button_amount);
    private final Lazy renewCurrencyIcon = UIBindingsKt.bind(this, R.id.single_mode_replay_button_icon);

    /**
     * Runs on first use. ViewModelProviders returns the view model already kept for this fragment
     * or builds one through the factory, so the constructor's repository read happens once per
     * fragment scope, not once per created view.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<AttemptsViewModel>() {
        @Override
        public final AttemptsViewModel invoke() {
            return ViewModelProviders.of(AttemptsFragment.this, new AttemptsViewModelFactory()).get(AttemptsViewModel.class);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.single_mode_layout_attempts, container, false);
    }

    @Override
    @SuppressLint(
            value = {"StringFormatInvalid"}
    )
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Play taps are only forwarded; the view model turns them into a PLAY_NOW update event and
        // this fragment does no navigation itself.
        this.getPlayNowButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AttemptsFragment.this.getViewModel().playNow();
            }
        });
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getAvailableAttempts(), new AttemptsFragment.AvailableAttemptsObserver());
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getNoAttempts(), new AttemptsFragment.NoAttemptsObserver());
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getTimer(), new AttemptsFragment.TimerObserver());
    }

    @NotNull
    private final View getPlayNowButton() {
        Lazy lazy = this.playNowButton;
        KProperty property = $$delegatedProperties[0];
        return (View) lazy.getValue();
    }

    @NotNull
    private final View getRenewButton() {
        Lazy lazy = this.renewButton;
        KProperty property = $$delegatedProperties[1];
        return (View) lazy.getValue();
    }

    @NotNull
    private final TextView getAvailableAttemptsTextView() {
        Lazy lazy = this.availableAttemptsTextView;
        KProperty property = $$delegatedProperties[2];
        return (TextView) lazy.getValue();
    }

    @NotNull
    private final TextView getCountdownTextView() {
        Lazy lazy = this.countdownTextView;
        KProperty property = $$delegatedProperties[3];
        return (TextView) lazy.getValue();
    }

    @NotNull
    private final TextView getRenewTextView() {
        Lazy lazy = this.renewTextView;
        KProperty property = $$delegatedProperties[4];
        return (TextView) lazy.getValue();
    }

    @NotNull
    private final View getTimerSeparatorLine() {
        Lazy lazy = this.timerSeparatorLine;
        KProperty property = $$delegatedProperties[5];
        return (View) lazy.getValue();
    }

    @NotNull
    private final TextView getRenewPriceTextView() {
        Lazy lazy = this.renewPriceTextView;
        KProperty property = $$delegatedProperties[6];
        return (TextView) lazy.getValue();
    }

    @NotNull
    private final ImageView getRenewCurrencyIcon() {
        Lazy lazy = this.renewCurrencyIcon;
        KProperty property = $$delegatedProperties[7];
        return (ImageView) lazy.getValue();
    }

    @NotNull
    private final AttemptsViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        KProperty property = $$delegatedProperties[8];
        return (AttemptsViewModel) lazy.getValue();
    }

    /**
     * Maps a renewal currency to its drawable. A value outside the five cases reaches the default
     * and throws NoWhenBranchMatchedException, and a null currency throws NullPointerException at
     * the switch.
     */
    private final int mapCurrencyToIcon(Currency currency) {
        int icon;
        switch (currency) {
            case COINS:
                icon = R.drawable.ic_coin;
                break;
            case LIVES:
                icon = R.drawable.ic_live;
                break;
            case GEMS:
                icon = R.drawable.ic_gem;
                break;
            case CREDITS:
                icon = R.drawable.ic_credits_rotated;
                break;
            case RIGHT_ANSWERS:
                icon = R.drawable.ic_right_answer;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return icon;
    }

    /**
     * Builds mm:ss from the Period's minutes and seconds fields only, so hour and day fields are
     * left out. For example, 4 minutes 7 seconds gives 04:07, and 1 hour 2 minutes 5 seconds gives
     * 02:05.
     */
    private final CharSequence formatPeriod(Period period) {
        return this.formatTwoDigits(period.getMinutes()) + ":" + this.formatTwoDigits(period.getSeconds());
    }

    /**
     * The "00" pattern pads to at least two digits: 7 gives 07, 42 stays 42 and 125 stays 125. A
     * new formatter is made on each call.
     */
    private final String formatTwoDigits(int value) {
        String formatted = (new DecimalFormat("00")).format(Integer.valueOf(value));
        Intrinsics.checkExpressionValueIsNotNull(formatted, "formatter.format(remainingTime)");
        return formatted;
    }

    static {
        // The order of this array fixes the indexes the getters read. A new bound view needs a new
        // entry appended here, with its getter using that new index.
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "playNowButton", "getPlayNowButton()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "renewButton", "getRenewButton()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "availableAttemptsTextView", "getAvailableAttemptsTextView()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "countdownTextView", "getCountdownTextView()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "renewTextView", "getRenewTextView()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "timerSeparatorLine", "getTimerSeparatorLine()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "renewPriceTextView", "getRenewPriceTextView()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "renewCurrencyIcon", "getRenewCurrencyIcon()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttemptsFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/singlemode/v3/presentation/attempts/AttemptsViewModel;"))};
        $$delegatedProperties = properties;
    }


    /**
     * Observer for the attempts-available event. The label becomes the attempts label text, a
     * space and the count, so a count of 3 ends the label in " 3". It also makes the play button
     * visible.
     */
    private final class AvailableAttemptsObserver extends Lambda<Unit> implements Function1<Integer, Unit> {
        public final void onTick(Integer attempts) {
            AttemptsFragment.this.getAvailableAttemptsTextView().setText(AttemptsFragment.this.getResources().getString(R.string.topics_attempts_label) + " " + attempts);
            AttemptsFragment.this.getPlayNowButton().setVisibility(View.VISIBLE);
        }

        @Override
        public Unit invoke(Integer attempts) {
            onTick(attempts);
            return Unit.INSTANCE;
        }

        AvailableAttemptsObserver() {
            // The arity of 1 matches Function1.
            super(1);
        }
    }

    /**
     * Observer for the out-of-attempts event. It shows the renew button and sets the label count
     * to 0 rather than reading a count from the event. It fills the renew text, price and icon
     * from the view data and leaves the play button as it was.
     */
    private final class NoAttemptsObserver extends Lambda<Unit> implements Function1<AvailableAttemptsViewData, Unit> {
        public final void onTick(AvailableAttemptsViewData viewData) {
            AttemptsFragment.this.getRenewButton().setVisibility(View.VISIBLE);
            TextView attemptsLabel = AttemptsFragment.this.getAvailableAttemptsTextView();
            StringBuilder builder = (new StringBuilder()).append(AttemptsFragment.this.getResources().getString(R.string.topics_attempts_label)).append(" ");
            int noAttempts = 0;
            String attemptsText = builder.append(noAttempts).toString();
            attemptsLabel.setText(attemptsText);
            TextView textView = AttemptsFragment.this.getRenewTextView();
            // The renew text is a format string with the total attempts as its only argument. The
            // price text is the bare integer amount, such as 50, and the icon shows the currency.
            String text = AttemptsFragment.this.getString(R.string.survival_ranking_renew_attempts, new Object[]{viewData.getTotalAttempts()});
            textView.setText(text);
            textView = AttemptsFragment.this.getRenewPriceTextView();
            text = String.valueOf(viewData.getRenewalPrice().getAmount());
            textView.setText(text);
            Currency currency = viewData.getRenewalPrice().getCurrency();
            int icon = AttemptsFragment.this.mapCurrencyToIcon(currency);
            AttemptsFragment.this.getRenewCurrencyIcon().setImageResource(icon);
        }

        @Override
        public Unit invoke(AvailableAttemptsViewData viewData) {
            onTick(viewData);
            return Unit.INSTANCE;
        }

        NoAttemptsObserver() {
            super(1);
        }
    }

    /**
     * Runs for each posted period. The separator and countdown are set visible on every tick, and
     * the text is the next_in string with the mm:ss period as its argument, for example 01:30 when
     * 90 seconds remain.
     */
    private final class TimerObserver extends Lambda<Unit> implements Function1<Period, Unit> {
        public final void onTick(Period period) {
            AttemptsFragment.this.getTimerSeparatorLine().setVisibility(View.VISIBLE);
            AttemptsFragment.this.getCountdownTextView().setVisibility(View.VISIBLE);
            TextView countdown = AttemptsFragment.this.getCountdownTextView();
            Resources resources = AttemptsFragment.this.getResources();
            int stringId = R.string.next_in;
            Object[] formatArgs = new Object[]{AttemptsFragment.this.formatPeriod(period)};
            String text = resources.getString(stringId, formatArgs);
            countdown.setText(text);
        }

        @Override
        public Unit invoke(Period period) {
            onTick(period);
            return Unit.INSTANCE;
        }

        TimerObserver() {
            super(1);
        }
    }
}
