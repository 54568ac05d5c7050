/*
 * Drives the daily question welcome screen: it binds its views lazily, wires four click listeners,
 * and observes seven view model streams, each through a listener class that calls back into a
 * handler here. A received summary fills the six reward slots and switches between the play state
 * and the replay state, which shows the replay price and the credits bar. Timer ticks render a
 * two-digit hours, minutes and seconds countdown, and reload the screen once it reaches zero. A
 * received question navigates onward and closes this screen. The credits mini shop is registered
 * between onStart and onStop and receives every activity result.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v3.presentation.DailyQuestionModuleKt;
import com.drabenex.preguntados.dailyquestion.v3.presentation.MediaPlayerExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v3.presentation.Navigation;
import com.drabenex.preguntados.dailyquestion.v3.presentation.views.RewardView;
import com.drabenex.preguntados.dailyquestion.v3.presentation.welcome.viewmodel.WelcomeViewModel;
import com.drabenex.preguntados.widgets.Button3D;
import com.drabenex.preguntados.widgets.inventory.InventoryItemView;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.joda.time.Period;
import org.joda.time.Seconds;

public final class WelcomeActivity extends AppCompatActivity {

    /**
     * Each view binding is a Lazy resolved on first access through the typed getters at the end of
     * the class. onCreate first touches them only after setContentView has run.
     */
    private final Lazy<?> closeButton = UIBindingsKt.bind(this, R.id.button_close_container);
    private final Lazy<?> playButton = UIBindingsKt.bind(this, R.id.daily_question_play_button);
    private final Lazy<?> replayButton = UIBindingsKt.bind(this, R.id.daily_question_replay_button);
    private final Lazy<?> replayPriceTextView = UIBindingsKt.bind(this, R.id.daily_question_replay_button_amount);
    private final Lazy<?> subtitleText = UIBindingsKt.bind(this, R.id.daily_question_rules);
    /**
     * Binds six reward slots in this order. showRewards pairs indices 0 to 5 of the summary's
     * reward list with these views by position, so both orders must match.
     */
    private final Lazy<?> rewardViews = UIBindingsKt.bind(this, R.id.first_reward, R.id.second_reward, R.id.third_reward,
            R.id.fourth_reward, R.id.fifth_reward, R.id.sixth_reward);
    private final Lazy<?> timeRemainingContainer = UIBindingsKt.bind(this, R.id.daily_question_time_container);
    private final Lazy<?> timeRemainingLabel = UIBindingsKt.bind(this, R.id.daily_question_remaining_time);
    private final Lazy<?> creditsBar = UIBindingsKt.bind(this, R.id.credits_inventory_item);
    /**
     * Created on first access through WelcomeViewModelProvider, which returns the activity-scoped
     * instance.
     */
    private final Lazy<?> viewModel = LazyKt.lazy(new WelcomeViewModelProvider(this));

    /**
     * Assigned in onCreate before any observer is registered, so onShowLoadingChange always finds
     * it set.
     */
    private Dialog loading;
    /**
     * Created on the first play or replay click, or in onDestroy if no click happened. It can hold
     * null when MediaPlayer.create fails, which is why every caller checks it.
     */
    private final Lazy<?> playSound = LazyKt.lazy(new PlaySoundFactory(this));

    // Entry points used by the listener classes to reach the private handlers below.
    public static final void access$goToQuestionView(WelcomeActivity activity, Question question) {
        activity.goToQuestionView(question);
    }

    public static final void access$onDailyQuestionReceived(WelcomeActivity activity, Summary summary) {
        activity.onDailyQuestionReceived(summary);
    }

    public static final void access$onShowLoadingChange(WelcomeActivity activity, boolean show) {
        activity.onShowLoadingChange(show);
    }

    public static final void access$refreshCredits(WelcomeActivity activity, long credits) {
        activity.refreshCredits(credits);
    }

    public static final void access$showRemainingTimeToNextDailyQuestion(WelcomeActivity activity, Period remainingTime) {
        activity.showRemainingTimeToNextDailyQuestion(remainingTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any getter below resolves a lazy view binding.
        setContentView(R.layout.activity_daily_question_v3_welcome);

        getCloseButton().setOnClickListener(new CloseClickListener(this));
        getPlayButton().setOnClickListener(new PlayClickListener(this));
        getReplayButton().setOnClickListener(new ReplayClickListener(this));
        getCreditsBar().setOnClickListener(new MiniShopClickListener(this));
        loading = LoadingExtensionsKt.createLoadingAlert(this);

        // Each onChange call pairs one view model stream with a listener that unwraps the value
        // and calls the matching handler here.
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowLoading(), new LoadingListener(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getDailyQuestionError(), new ErrorListener(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getSummary(), new SummaryListener(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getTimer(), new TimerListener(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getQuestion(), new QuestionListener(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowMiniShop(), new MiniShopVisibilityListener(this));
        LiveDataExtensionsKt.onChange(this, getViewModel().getCredits(), new CreditsListener(this));
    }

    private void refreshCredits(long credits) {
        // Shows the count as plain digits with no grouping: 2500 becomes "2500".
        getCreditsBar().displayText(String.valueOf(credits));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the credits mini shop after the default handling, whatever its
        // request code.
        DailyQuestionModuleKt.creditsMiniShop(this).onActivityResult(requestCode, resultCode, data);
    }

    private void onShowLoadingChange(boolean show) {
        // A repeated true is ignored while the dialog is up. A false cancels the dialog whether or
        // not it is showing.
        if (show) {
            if (!loading.isShowing()) {
                loading.show();
            }
        } else {
            loading.cancel();
        }
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, pairing with the registration in onStart, so the shop
        // manager is held only between start and stop.
        DailyQuestionModuleKt.creditsMiniShop(this).unRegisterShopManager(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        DailyQuestionModuleKt.creditsMiniShop(this).registerShopManager(this);
        super.onStart();
    }

    private void onDailyQuestionReceived(Summary summary) {
        // Rewards are drawn in both states; availability then decides which button shows.
        showRewards(summary.getRewards());

        if (!summary.isAvailable()) {
            showUnavailableState(summary);
        } else {
            showPlayState();
        }
    }

    private void showPlayState() {
        getPlayButton().setVisibility(View.VISIBLE);
        getReplayButton().setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the credits bar's layout space while it is hidden.
        getCreditsBar().setVisibility(View.INVISIBLE);
    }

    private void showUnavailableState(Summary summary) {
        showReplayState();
        getCreditsBar().setVisibility(View.VISIBLE);
        // The subtitle switches to the countdown title, and the replay button shows the amount of
        // the summary's replay price.
        getSubtitleText().setText(getString(R.string.bonus_countdown_title));
        getReplayPriceTextView().setText(String.valueOf(summary.getReplayPrice().getAmount()));
    }

    private void showReplayState() {
        getPlayButton().setVisibility(View.GONE);
        getReplayButton().setVisibility(View.VISIBLE);
    }

    final void showCreditsMiniShop() {
        DailyQuestionModuleKt.creditsMiniShop(this).show(this);
        // Makes the replay button clickable again after onReplayClicked disabled it, so replay can
        // be tried once more after the shop opens.
        getReplayButton().setClickable(true);
    }

    private void showRemainingTimeToNextDailyQuestion(Period remainingTime) {
        getTimeRemainingContainer().setVisibility(View.VISIBLE);
        // Only the hours, minutes and seconds fields are formatted, each padded to two digits, so
        // 1 hour, 5 minutes and 9 seconds shows as 01:05:09. Days or larger fields do not appear
        // in the text.
        getTimeRemainingLabel().setText(padTwoDigits(remainingTime.getHours()) + ":"
                + padTwoDigits(remainingTime.getMinutes()) + ":" + padTwoDigits(remainingTime.getSeconds()));
        checkCountdownEnd(remainingTime);
    }

    // Reloads the welcome screen one second after the countdown reaches zero.
    private void checkCountdownEnd(Period remainingTime) {
        // Compares the period's total in standard seconds, so 0h 0m 0s matches and any nonzero
        // remainder does not. The delayed task runs through the label's message queue.
        if (remainingTime.toStandardSeconds().equals(Seconds.ZERO)) {
            getTimeRemainingLabel().postDelayed(new NavigateToWelcomeTask(this), 1000L);
        }
    }

    private String padTwoDigits(int remainingTime) {
        // The pattern 00 pads to at least two digits: 7 becomes 07, 42 stays 42, and 125 stays
        // 125.
        DecimalFormat formatter = new DecimalFormat("00");
        return formatter.format(Integer.valueOf(remainingTime));
    }

    final void onPlayClicked() {
        // This read triggers lazy creation of the sound. A null player only skips the sound.
        MediaPlayer player = getPlaySound();
        if (player != null) {
            player.start();
        }
        // The button is disabled before the view model is asked to start, so repeated taps do not
        // call onPlay again. Nothing shown here makes it clickable again.
        getPlayButton().setClickable(false);
        getViewModel().onPlay();
    }

    final void onReplayClicked() {
        MediaPlayer player = getPlaySound();
        if (player != null) {
            player.start();
        }
        // Stays disabled until showCreditsMiniShop sets it clickable again.
        getReplayButton().setClickable(false);
        getViewModel().onReplay();
    }

    private void goToQuestionView(Question question) {
        Navigation.INSTANCE.goToQuestionFrom(this, question);
        // Finishing removes this screen, so going back from the question does not return here.
        finish();
    }

    private void showRewards(List<Reward> rewards) {
        // Uses fixed indices 0 through 5, so the rewards list needs at least six entries, matched
        // by position to the six bound reward views.
        for (int index = 0; index <= 5; index++) {
            Reward reward = rewards.get(index);
            RewardView rewardView = getRewardViews().get(index);
            bindReward(reward, rewardView);
        }
    }

    private void bindReward(Reward reward, RewardView rewardView) {
        // Picks the icon by reward type and passes the amount unchanged. A type not listed here
        // leaves the view as it was.
        switch (reward.getType()) {
            case RIGHT_ANSWERS:
                rewardView.init(R.drawable.ic_right_answer, reward.getAmount());
                break;
            case COINS:
                rewardView.init(R.drawable.ic_coin, reward.getAmount());
                break;
            case GEMS:
                rewardView.init(R.drawable.ic_gem, reward.getAmount());
                break;
            case CREDITS:
                rewardView.init(R.drawable.ic_credits_rotated, reward.getAmount());
                break;
            case LIVES:
                rewardView.init(R.drawable.ic_live, reward.getAmount());
                break;
            default:
                break;
        }
    }

    final void showUnknownError() {
        // Shows a long toast and then closes the screen, ending the welcome flow on any error
        // emission.
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sound player after destruction. Reading it here creates the player if no
        // click happened before.
        MediaPlayer player = getPlaySound();
        if (player != null) {
            MediaPlayerExtensionsKt.stopAndRelease(player);
        }
    }

    private FrameLayout getCloseButton() {
        return (FrameLayout) closeButton.getValue();
    }

    private Button3D getPlayButton() {
        return (Button3D) playButton.getValue();
    }

    private Button3D getReplayButton() {
        return (Button3D) replayButton.getValue();
    }

    private TextView getReplayPriceTextView() {
        return (TextView) replayPriceTextView.getValue();
    }

    private TextView getSubtitleText() {
        return (TextView) subtitleText.getValue();
    }

    @SuppressWarnings("unchecked")
    private List<RewardView> getRewardViews() {
        return (List<RewardView>) rewardViews.getValue();
    }

    private FrameLayout getTimeRemainingContainer() {
        return (FrameLayout) timeRemainingContainer.getValue();
    }

    private TextView getTimeRemainingLabel() {
        return (TextView) timeRemainingLabel.getValue();
    }

    private InventoryItemView getCreditsBar() {
        return (InventoryItemView) creditsBar.getValue();
    }

    private WelcomeViewModel getViewModel() {
        return (WelcomeViewModel) viewModel.getValue();
    }

    /**
     * Can return null when the player could not be created.
     */
    private MediaPlayer getPlaySound() {
        return (MediaPlayer) playSound.getValue();
    }
}
