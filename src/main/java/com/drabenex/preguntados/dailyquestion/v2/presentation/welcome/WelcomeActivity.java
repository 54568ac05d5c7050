/*
 * Welcome screen for the daily question: it shows a loading dialog, then listens to three
 * view-model streams (error, summary, countdown timer) and updates six reward slots, the play
 * button, the subtitle and a countdown label from them. Views, the loading dialog, the view model
 * and the click sound are lazy properties, each built on first use from onCreate onward. An error
 * ends the screen with a toast; a summary fills the rewards and disables play when the question is
 * unavailable; timer ticks redraw the countdown and, at zero, hand off to Navigation after one
 * second. Pressing play navigates to the question and finishes this activity.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v2.presentation.MediaPlayerExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v2.presentation.Navigation;
import com.drabenex.preguntados.dailyquestion.v2.presentation.views.RewardView;
import com.drabenex.preguntados.dailyquestion.v2.presentation.welcome.viewmodel.WelcomeViewModel;
import com.drabenex.preguntados.widgets.Button3D;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.text.DecimalFormat;

import org.joda.time.Period;
import org.joda.time.Seconds;

public final class WelcomeActivity extends AppCompatActivity {

    /**
     * Property references for the fourteen lazy properties in declaration order; each getter below
     * reads the entry at its own index, 0 for closeButton through 13 for playSound.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "closeButton", "getCloseButton()Landroid/widget/FrameLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "playButton", "getPlayButton()Lcom/drabenex/preguntados/widgets/Button3D;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "subtitleText", "getSubtitleText()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "firstReward", "getFirstReward()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/views/RewardView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "secondReward", "getSecondReward()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/views/RewardView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "thirdReward", "getThirdReward()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/views/RewardView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "fourthReward", "getFourthReward()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/views/RewardView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "fifthReward", "getFifthReward()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/views/RewardView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "sixthReward", "getSixthReward()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/views/RewardView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "timeRemainingContainer", "getTimeRemainingContainer()Landroid/widget/FrameLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "timeRemainingLabel", "getTimeRemainingLabel()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "loading", "getLoading()Landroid/support/v7/app/AlertDialog;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/dailyquestion/v2/presentation/welcome/viewmodel/WelcomeViewModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeActivity.class), "playSound", "getPlaySound()Landroid/media/MediaPlayer;"))};
    /**
     * View bindings keyed by layout ids; none is read before onCreate has called setContentView
     * with the layout that holds these ids.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.button_close_container);
    private final Lazy playButton$delegate = UIBindingsKt.bind(this, R.id.daily_question_play_button);
    private final Lazy subtitleText$delegate = UIBindingsKt.bind(this, R.id.daily_question_rules);
    private final Lazy firstReward$delegate = UIBindingsKt.bind(this, R.id.first_reward);
    private final Lazy secondReward$delegate = UIBindingsKt.bind(this, R.id.second_reward);
    private final Lazy thirdReward$delegate = UIBindingsKt.bind(this, R.id.third_reward);
    private final Lazy fourthReward$delegate = UIBindingsKt.bind(this, R.id.fourth_reward);
    private final Lazy fifthReward$delegate = UIBindingsKt.bind(this, R.id.fifth_reward);
    private final Lazy sixthReward$delegate = UIBindingsKt.bind(this, R.id.sixth_reward);
    private final Lazy timeRemainingContainer$delegate = UIBindingsKt.bind(this, R.id.daily_question_time_container);
    private final Lazy timeRemainingLabel$delegate = UIBindingsKt.bind(this, R.id.daily_question_remaining_time);
    /**
     * The loading dialog, the activity-scoped view model and the play sound are each built on the
     * first getter call, not when the activity is constructed.
     */
    private final Lazy loading$delegate = LazyKt.lazy(new LoadingDialogFactory(this));
    private final Lazy viewModel$delegate = LazyKt.lazy(new WelcomeViewModelProvider(this));
    private final Lazy playSound$delegate = LazyKt.lazy(new PlaySoundFactory(this));

    /**
     * Order matters: the layout is set before any bound view getter runs, and the loading dialog
     * is shown before the observers are registered so that whichever of summary or error arrives
     * can dismiss it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_question_v2_welcome);
        // Both listeners hold this activity and call back into it; close only finishes, while play
        // goes through goToQuestion.
        getCloseButton().setOnClickListener(new CloseClickListener(this));
        getPlayButton().setOnClickListener(new PlayClickListener(this));
        getLoading().show();
        // Each observer holds this activity and calls back into one of its methods; the activity
        // is also passed as the first argument to onChange.
        LiveDataExtensionsKt.onChange(this, getViewModel().getDailyQuestionError(), new DailyQuestionErrorObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getSummary(), new SummaryObserver(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimer(), new TimerObserver(this));
    }

    /**
     * Called by SummaryObserver. Hides the loading dialog and fills all six reward slots; when the
     * question is not available it also disables the play button and replaces the subtitle with
     * the countdown title, while an available summary leaves both as laid out.
     */
    final void onDailyQuestionReceived(Summary summary) {
        getLoading().dismiss();
        this.showRewards(summary);
        if (!summary.isAvailable()) {
            getPlayButton().disable();
            this.getSubtitleText().setText(this.getString(R.string.bonus_countdown_title));
        }

    }

    /**
     * Called on each tick by TimerObserver. Shows the countdown container and writes the Period's
     * hour, minute and second fields as two-digit parts, e.g. 1 h 5 m 9 s becomes 01:05:09, then
     * checks whether the countdown has ended.
     */
    final void showRemainingTimeToNextDailyQuestion(Period remainingTime) {
        this.getTimeRemainingContainer().setVisibility(View.VISIBLE);
        getTimeRemainingLabel().setText(this.formatTimeUnit(remainingTime.getHours()) + ":" + this.formatTimeUnit(remainingTime.getMinutes()) + ":" + this.formatTimeUnit(remainingTime.getSeconds()));
        this.scheduleTimerRefresh(remainingTime);
    }

    /**
     * Acts only when the Period converts to exactly zero standard seconds; every earlier tick does
     * nothing here.
     */
    private final void scheduleTimerRefresh(Period remainingTime) {
        if (Intrinsics.areEqual(remainingTime.toStandardSeconds(), Seconds.ZERO)) {
            // Posting on the label view runs WelcomeNavigationTask on the main thread 1000 ms
            // after the final tick.
            getTimeRemainingLabel().postDelayed(new WelcomeNavigationTask(this), 1000L);
        }

    }

    /**
     * The "00" pattern pads to at least two digits: 7 becomes 07, 42 stays 42, and 125 keeps all
     * three digits.
     */
    private final String formatTimeUnit(int remainingTime) {
        String formattedTime = (new DecimalFormat("00")).format(Integer.valueOf(remainingTime));
        Intrinsics.checkExpressionValueIsNotNull(formattedTime, "formatter.format(remainingTime)");
        return formattedTime;
    }

    /**
     * Called by PlayClickListener. The sound starts first, and clicks are turned off so a second
     * tap cannot repeat the play report and the navigation while this activity is finishing.
     */
    final void goToQuestion() {
        getPlaySound().start();
        getPlayButton().setClickable(false);
        getViewModel().onPlay();
        Navigation.INSTANCE.goToQuestionFrom(this);
        // Finishing right after starting the question screen keeps this welcome screen from
        // staying under it.
        finish();
    }

    /**
     * Reads rewards at indexes 0 to 5 into the six fixed slots; a list with fewer than six entries
     * throws at the first missing index, and entries past the sixth are not shown.
     */
    private final void showRewards(Summary summary) {
        this.initRewardView(summary.getRewards().get(0), this.getFirstReward());
        this.initRewardView(summary.getRewards().get(1), this.getSecondReward());
        this.initRewardView(summary.getRewards().get(2), this.getThirdReward());
        this.initRewardView(summary.getRewards().get(3), this.getFourthReward());
        this.initRewardView(summary.getRewards().get(4), this.getFifthReward());
        this.initRewardView(summary.getRewards().get(5), this.getSixthReward());
    }

    /**
     * Picks the icon drawable by reward type and passes it with the amount to the view; a type
     * outside the five listed cases leaves the view uninitialised, and a null type throws from the
     * switch.
     */
    private final void initRewardView(Reward reward, RewardView rewardView) {
        switch (reward.getType()) {
            case GEMS:
                rewardView.init(R.drawable.ic_gem, reward.getAmount());
                break;
            case COINS:
                rewardView.init(R.drawable.ic_coin, reward.getAmount());
                break;
            case LIVES:
                rewardView.init(R.drawable.ic_live, reward.getAmount());
                break;
            case RIGHT_ANSWERS:
                rewardView.init(R.drawable.ic_right_answer, reward.getAmount());
                break;
            case CREDITS:
                rewardView.init(R.drawable.ic_credits_rotated, reward.getAmount());
        }

    }

    /**
     * Called by DailyQuestionErrorObserver. Dismisses the loading dialog, shows a long toast with
     * the unknown-error text, then closes the screen.
     */
    final void showUnknownError() {
        this.getLoading().dismiss();
        Toast.makeText(this, this.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        this.finish();
    }

    /**
     * Reading playSound here creates the player even if play was never pressed, so stopAndRelease
     * always gets the lazy value; the not-null check throws if the factory produced null.
     */
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayer player = this.getPlaySound();
        Intrinsics.checkExpressionValueIsNotNull(player, "playSound");
        MediaPlayerExtensionsKt.stopAndRelease(player);
    }

    /**
     * Each getter resolves its Lazy, building the value on the first call and returning the same
     * one afterwards, then casts it to the view or object type.
     */
    private final FrameLayout getCloseButton() {
        Lazy delegate = this.closeButton$delegate;
        KProperty property = $$delegatedProperties[0];
        return (FrameLayout) delegate.getValue();
    }

    private final Button3D getPlayButton() {
        Lazy delegate = this.playButton$delegate;
        KProperty property = $$delegatedProperties[1];
        return (Button3D) delegate.getValue();
    }

    private final TextView getSubtitleText() {
        Lazy delegate = this.subtitleText$delegate;
        KProperty property = $$delegatedProperties[2];
        return (TextView) delegate.getValue();
    }

    private final RewardView getFirstReward() {
        Lazy delegate = this.firstReward$delegate;
        KProperty property = $$delegatedProperties[3];
        return (RewardView) delegate.getValue();
    }

    private final RewardView getSecondReward() {
        Lazy delegate = this.secondReward$delegate;
        KProperty property = $$delegatedProperties[4];
        return (RewardView) delegate.getValue();
    }

    private final RewardView getThirdReward() {
        Lazy delegate = this.thirdReward$delegate;
        KProperty property = $$delegatedProperties[5];
        return (RewardView) delegate.getValue();
    }

    private final RewardView getFourthReward() {
        Lazy delegate = this.fourthReward$delegate;
        KProperty property = $$delegatedProperties[6];
        return (RewardView) delegate.getValue();
    }

    private final RewardView getFifthReward() {
        Lazy delegate = this.fifthReward$delegate;
        KProperty property = $$delegatedProperties[7];
        return (RewardView) delegate.getValue();
    }

    private final RewardView getSixthReward() {
        Lazy delegate = this.sixthReward$delegate;
        KProperty property = $$delegatedProperties[8];
        return (RewardView) delegate.getValue();
    }

    private final FrameLayout getTimeRemainingContainer() {
        Lazy delegate = this.timeRemainingContainer$delegate;
        KProperty property = $$delegatedProperties[9];
        return (FrameLayout) delegate.getValue();
    }

    private final TextView getTimeRemainingLabel() {
        Lazy delegate = this.timeRemainingLabel$delegate;
        KProperty property = $$delegatedProperties[10];
        return (TextView) delegate.getValue();
    }

    /**
     * Casts the factory's Dialog to AlertDialog; a helper that returns another Dialog type makes
     * this getter throw ClassCastException.
     */
    private final AlertDialog getLoading() {
        Lazy delegate = this.loading$delegate;
        KProperty property = $$delegatedProperties[11];
        return (AlertDialog) delegate.getValue();
    }

    /**
     * Resolves to the activity-scoped WelcomeViewModel from WelcomeViewModelProvider; the first
     * call is in onCreate, where the observers are attached.
     */
    private final WelcomeViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[12];
        return (WelcomeViewModel) delegate.getValue();
    }

    /**
     * Backed by PlaySoundFactory; started in goToQuestion and stopped and released in onDestroy.
     */
    private final MediaPlayer getPlaySound() {
        Lazy delegate = this.playSound$delegate;
        KProperty property = $$delegatedProperties[13];
        return (MediaPlayer) delegate.getValue();
    }
}
