/*
 * Shows the daily-question welcome screen, with six reward slots, a countdown clock, a credits bar
 * and one of three play buttons, and steers the player toward a question. onCreate preloads a
 * rewarded video ad, wires the click handlers, creates the loading dialog and then subscribes to
 * the WelcomeViewModel LiveData streams. Each stream is routed to one UI method. Clicks call back
 * into the view model through onPlay and onReplay, and through onReplayForVideo once the ad
 * observer reports COMPLETED. The credits mini shop is registered in onStart, unregistered in
 * onStop and receives every activity result.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.utils.Observer;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary;
import com.drabenex.preguntados.dailyquestion.v4.presentation.DailyQuestionModuleKt;
import com.drabenex.preguntados.dailyquestion.v4.presentation.MediaPlayerExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v4.presentation.Navigation;
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.RewardView;
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel.WelcomeViewModel;
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel.WelcomeViewModelFactory;
import com.drabenex.preguntados.widgets.design.ClockView;
import com.drabenex.preguntados.widgets.design.CloseButton;
import com.drabenex.preguntados.widgets.design.CreditsWithTextButton;
import com.drabenex.preguntados.widgets.design.PlayButton;
import com.drabenex.preguntados.widgets.design.VideoRewardButton;
import com.drabenex.preguntados.widgets.inventory.InventoryItemView;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.List;

import org.joda.time.Period;
import org.joda.time.Seconds;

public final class WelcomeActivity extends AppCompatActivity {
    /**
     * Each view is held as a Lazy binding and read through the typed getter near the bottom, which
     * casts the stored value to the widget class.
     */
    private final Lazy closeButton = UIBindingsKt.bind(this, R.id.button_close);
    private final Lazy playButton = UIBindingsKt.bind(this, R.id.daily_question_play_button);
    private final Lazy replayForCreditsButton = UIBindingsKt.bind(this, R.id.daily_question_replay_for_credits_button);
    private final Lazy replayForVideoButton = UIBindingsKt.bind(this, R.id.daily_question_replay_for_video_button);
    private final Lazy subtitleText = UIBindingsKt.bind(this, R.id.daily_question_rules);
    /**
     * The six ids are bound in this order, and showRewards indexes the resulting list 0 to 5, so
     * this order decides which slot shows which reward.
     */
    private final Lazy rewardViews = UIBindingsKt.bind(this,
            R.id.first_reward,
            R.id.second_reward,
            R.id.third_reward,
            R.id.fourth_reward,
            R.id.fifth_reward,
            R.id.sixth_reward);
    private final Lazy timeRemaining = UIBindingsKt.bind(this, R.id.daily_question_time);
    private final Lazy creditsBar = UIBindingsKt.bind(this, R.id.credits_inventory_item);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The view model is created on first access through ViewModelProviders scoped to this
     * activity, so the same instance is returned for the activity's store; the factory gets the
     * activity and its session configuration.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<WelcomeViewModel>() {
        @Override
        public final WelcomeViewModel invoke() {
            return ViewModelProviders.of(WelcomeActivity.this, new WelcomeViewModelFactory(WelcomeActivity.this,
                    DailyQuestionModuleKt.sessionConfiguration(WelcomeActivity.this))).get(WelcomeViewModel.class);
        }
    });

    /**
     * MediaPlayer.create returns null when creation fails, which is why every use of getPlaySound
     * checks for null first.
     */
    private final Lazy playSound = LazyKt.lazy(new Function0<MediaPlayer>() {
        @Override
        public final MediaPlayer invoke() {
            return MediaPlayer.create(WelcomeActivity.this, R.raw.sfx_oponentealeatorio);
        }
    });
    /**
     * Set by loadVideoAd; showVideoAd and the setup code skip all ad calls while it is null.
     */
    private AdSpace videoSpace;
    /**
     * Assigned in onCreate; setLoadingVisible throws an UninitializedPropertyAccessException if it
     * runs while this is still null.
     */
    private Dialog loading;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the credits mini shop after the framework handles it,
        // whatever the request code.
        DailyQuestionModuleKt.creditsMiniShop(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_question_v4_welcome);
        // Runs before the listeners are wired, so the ad starts preloading as soon as the screen
        // is created.
        loadVideoAd();
        VideoRewardButton replayForVideo = getReplayForVideoButton();
        String playAgainText = this.getResources().getString(R.string.play_again);
        // Throws if the resource lookup yields null, rather than setting a null label.
        Intrinsics.checkExpressionValueIsNotNull(playAgainText, "resources.getString(R.string.play_again)");
        replayForVideo.setText(playAgainText);
        getCloseButton().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        getPlayButton().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                onPlayClicked();
            }
        });
        getReplayForCreditsButton().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                onReplayClicked();
            }
        });
        getReplayForVideoButton().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                onReplayForVideoClicked();
            }
        });
        getCreditsBar().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                showMiniShop();
            }
        });
        // The dialog must exist before the showLoading observer below can call setLoadingVisible.
        this.loading = LoadingExtensionsKt.createLoadingAlert(this);


        // Each onChange subscription uses this activity as its owner; a null Boolean here would
        // fail when it is unboxed for setLoadingVisible.
        LiveDataExtensionsKt.onChange(this,this.getViewModel().getShowLoading(),  new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean loading) {
                WelcomeActivity.this.setLoadingVisible(loading);
                return Unit.INSTANCE;
            }
        });


        // The emitted value is not read: any emission, true or false, shows the error toast and
        // closes the screen.
        LiveDataExtensionsKt.onChange(this,this.getViewModel().getDailyQuestionError(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                showUnknownError();
                return Unit.INSTANCE;
            }
        });



        // A summary fills the reward slots and picks between the free-play state and the paid
        // replay state.
        LiveDataExtensionsKt.onChange(this,this.getViewModel().getSummary(), new Function1<Summary, Unit>() {
            @Override
            public Unit invoke(Summary it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                WelcomeActivity.this.showSummary(it);
                return Unit.INSTANCE;
            }
        });

        // Play type only switches which button and bar are visible; unlike a summary, it does not
        // touch the subtitle or the price.
        LiveDataExtensionsKt.onChange(this,this.getViewModel().getPlayType(), new Function1<WelcomeViewModel.PlayType, Unit>() {
            @Override
            public Unit invoke(WelcomeViewModel.PlayType it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                WelcomeActivity.this.showPlayType(it);
                return Unit.INSTANCE;
            }
        });

        // Every timer emission redraws the clock, and an emission of exactly zero seconds also
        // schedules the screen reload.
        LiveDataExtensionsKt.onChange(this,getViewModel().getTimer(), new Function1<Period, Unit>() {
            @Override
            public Unit invoke(Period it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                WelcomeActivity.this.updateTimer(it);
                return Unit.INSTANCE;
            }
        });

        // A question emission navigates away and finishes this activity.
        LiveDataExtensionsKt.onChange(this,getViewModel().getQuestion(), new Function1<Question, Unit>() {
            @Override
            public Unit invoke(Question it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                WelcomeActivity.this.goToQuestion(it);
                return Unit.INSTANCE;
            }
        });

        LiveDataExtensionsKt.onChange(this,getViewModel().getShowMiniShop(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                WelcomeActivity.this.showMiniShop();
                return Unit.INSTANCE;
            }
        });

        // The Long is unboxed to long here, so a null credits value would throw a
        // NullPointerException.
        LiveDataExtensionsKt.onChange(this,getViewModel().getCredits(), new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long credits) {

                WelcomeActivity.this.updateCredits(credits);
                return Unit.INSTANCE;
            }
        });
    }


    private void updateCredits(long credits) {
        getCreditsBar().displayText(String.valueOf(credits));
    }

    private void showMiniShop() {
        DailyQuestionModuleKt.creditsMiniShop(this).show(this);
        // Makes the credits button clickable again after onReplayClicked disabled it, so the
        // player can retry after visiting the shop.
        this.getReplayForCreditsButton().setClickable(true);
    }

    // Fills the six reward slots in order.
    private void showRewards(List<Reward> rewards) {
        // The range 0..5 is inclusive: the list needs at least six entries or get throws
        // IndexOutOfBoundsException, and entries past the sixth are ignored.
        IntIterator iterator = ((new IntRange(0, 5)).iterator());

        while(iterator.hasNext()) {
            int it = iterator.nextInt();
            this.initRewardView(rewards.get(it), getRewardViews().get(it));
        }

    }

    private void showSummary(Summary summary) {
        List<Reward> rewards = summary.getRewards();
        this.showRewards(rewards);
        // An available summary means a free play; otherwise the paid replay state is shown,
        // together with the price from the summary.
        if (!summary.isAvailable()) {
            this.showReplayState(summary);
        } else {
            this.showFreePlayState();
        }

    }

    private void showReplayState(Summary summary) {
        // Shows the credits button and bar, then sets the countdown subtitle, the button label and
        // the price, so an amount of 50 displays as "50".
        this.showCreditsPlayState();
        this.getSubtitleText().setText(this.getString(R.string.bonus_countdown_title));
        CreditsWithTextButton replayForCredits = getReplayForCreditsButton();
        String playNowText = this.getString(R.string.play_now_);
        Intrinsics.checkExpressionValueIsNotNull(playNowText, "getString(R.string.play_now_)");
        replayForCredits.setText(playNowText);
        getReplayForCreditsButton().setPriceAmount(String.valueOf(summary.getReplayPrice().getAmount()));
    }

    private void initRewardView(Reward reward, RewardView rewardView) {
        // Each reward type selects one icon, and the reward amount is passed through unchanged;
        // types not listed leave the view as it was.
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
                rewardView.init( R.drawable.ic_live, reward.getAmount());
        }

    }

    private void showPlayType(com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel.WelcomeViewModel.PlayType playType) {
        // Any other value falls through without changing visibility.
        switch (playType) {
            case FREE:
                showFreePlayState();
                break;
            case VIDEO:
                showVideoPlayState();
                break;
            case CREDITS:
                showCreditsPlayState();
                break;
        }


    }

    private final void showFreePlayState() {
        getReplayForVideoButton().setVisibility(View.GONE);
        getPlayButton().setVisibility(View.VISIBLE);
        getReplayForCreditsButton().setVisibility(View.GONE);
        // INVISIBLE keeps the credits bar's layout space, while GONE collapses the unused buttons.
        getCreditsBar().setVisibility(View.INVISIBLE);
    }

    private final void showCreditsPlayState() {
        getReplayForVideoButton().setVisibility(View.GONE);
        getPlayButton().setVisibility(View.GONE);
        getReplayForCreditsButton().setVisibility(View.VISIBLE);
        getCreditsBar().setVisibility(View.VISIBLE);
    }

    private final void showVideoPlayState() {
        getReplayForVideoButton().setVisibility(View.VISIBLE);
        getPlayButton().setVisibility(View.GONE);
        getReplayForCreditsButton().setVisibility(View.GONE);
        getCreditsBar().setVisibility(View.INVISIBLE);
    }

    private void updateTimer(Period remainingTime) {
        getTimeRemaining().setVisibility(View.VISIBLE);
        ClockView clockView = getTimeRemaining();
        // toStandardSeconds assumes standard field lengths, so a Period of 1 minute 30 seconds
        // becomes 90; Joda throws if the period has years or months.
        Seconds remainingSeconds = remainingTime.toStandardSeconds();
        Intrinsics.checkExpressionValueIsNotNull(remainingSeconds, "remainingTime.toStandardSeconds()");
        clockView.setRemainingSeconds(remainingSeconds.getSeconds());
        // Called on every tick, but it acts only when the remaining time is zero.
        this.scheduleRedirect(remainingTime);
    }

    // Reopens the welcome screen a second after the countdown reaches zero.
    private void scheduleRedirect(Period remainingTime) {
        Seconds remainingSeconds = remainingTime.toStandardSeconds();
        Seconds zero = Seconds.ZERO;
        // Only an exact zero matches, so a negative remainder schedules nothing; each zero
        // emission posts its own reload.
        if (Intrinsics.areEqual(remainingSeconds, zero)) {
            // Posted on the clock view's handler with a 1000 ms delay, so it runs on the main
            // thread after the zero has been shown.
            getTimeRemaining().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Navigation.INSTANCE.goToWelcomeFrom(WelcomeActivity.this, false);
                }
            }, 1000L);
        }

    }

    private void goToQuestion(Question question) {
        // Finishing right after navigating removes the welcome screen from the back stack.
        Navigation.INSTANCE.goToQuestionFrom(this, question);
        this.finish();
    }

    @Override
    protected void onStart() {
        // Registered before super.onStart and unregistered in onStop, so the shop is attached only
        // while the activity is started.
        DailyQuestionModuleKt.creditsMiniShop(this).registerShopManager(this);
        super.onStart();
    }

    private void setLoadingVisible(boolean visible) {
        // When true, the dialog is shown only if it is not already showing, so a repeated true
        // does nothing; false always cancels it.
        if (visible) {
            boolean showing;
            Dialog dialog = this.loading;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loading");
            }

            showing = dialog.isShowing();
            if (!showing) {
                dialog = this.loading;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loading");
                }

                dialog.show();
                return;
            }
            return;
        }

        Dialog dialog = this.loading;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loading");
        }

        dialog.cancel();
    }

    @Override
    protected void onStop() {
        DailyQuestionModuleKt.creditsMiniShop(this).unRegisterShopManager(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayer player = this.getPlaySound();
        if (player != null) {
            // Stops and releases the player so it does not outlive the activity.
            MediaPlayerExtensionsKt.stopAndRelease(player);
        }

        this.compositeDisposable.dispose();
    }

    private void loadVideoAd() {
        // The "rewarded_general" space is configured through PlacementConfigurator, which sets its
        // placement.
        this.videoSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "rewarded_general", PlacementConfigurator.INSTANCE);
        AdSpace space = this.videoSpace;
        if (space != null) {
            // The observer is attached before preload so that it receives every event the space
            // raises.
            space.addObserver(createAdObserver());
        }

        AdSpace adSpace = this.videoSpace;
        if (adSpace != null) {
           adSpace.preload();
        }

    }

    private Observer<AdSpaceEvent> createAdObserver() {
        return new Observer<AdSpaceEvent>() {
            @Override
            public void notify(AdSpaceEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                // COMPLETED grants the video replay; CANCELED and FAILED_SHOW both restore the
                // button; other event types are ignored.
                switch (event.getType())  {
                    case COMPLETED:
                        onVideoAdCompleted();
                        break;
                    case CANCELED:
                        onVideoAdFailed();
                        break;
                    case FAILED_SHOW:
                        onVideoAdFailed();
                        break;

                }
            }
        };
    }

    private final void onPlayClicked() {
        MediaPlayer player = this.getPlaySound();
        if (player != null) {
            player.start();
        }

        // Disabling the button blocks repeat taps while the view model handles the play request.
        this.getPlayButton().setClickable(false);
        this.getViewModel().onPlay();
    }

    private final void onReplayClicked() {
        MediaPlayer player = this.getPlaySound();
        if (player != null) {
            player.start();
        }

        // Stays disabled until showMiniShop makes it clickable again.
        this.getReplayForCreditsButton().setClickable(false);
        this.getViewModel().onReplay();
    }

    private final void onReplayForVideoClicked() {
        MediaPlayer player = this.getPlaySound();
        if (player != null) {
            player.start();
        }

        // The button keeps its loading state until the ad observer reports COMPLETED, CANCELED or
        // FAILED_SHOW.
        this.getReplayForVideoButton().showLoading();
        this.showVideoAd();
    }

    private void onVideoAdCompleted() {
        // Passes false here, and onVideoAdFailed passes true, before the view model is told to
        // grant the replay.
        this.getReplayForVideoButton().hideLoading(false);
        this.getViewModel().onReplayForVideo();
    }

    private void onVideoAdFailed() {
        // Only resets the button; the view model is not told about the failure.
        this.getReplayForVideoButton().hideLoading(true);
    }

    private void showVideoAd() {
        AdSpace adSpace = this.videoSpace;
        if (adSpace != null) {
            adSpace.show();
        }

    }

    private void showUnknownError() {
        // Uses LENGTH_LONG and finishes right away; the toast is not tied to the activity's
        // window, so it still shows.
        Toast.makeText(this, this.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        this.finish();
    }

    private final CloseButton getCloseButton() {
        return (CloseButton)this.closeButton.getValue();
    }

    private final PlayButton getPlayButton() {
        return (PlayButton)this.playButton.getValue();
    }

    private final CreditsWithTextButton getReplayForCreditsButton() {
        return (CreditsWithTextButton)this.replayForCreditsButton.getValue();
    }

    private final VideoRewardButton getReplayForVideoButton() {
        return (VideoRewardButton)this.replayForVideoButton.getValue();
    }

    private final TextView getSubtitleText() {
        return (TextView)this.subtitleText.getValue();
    }

    private final List<RewardView> getRewardViews() {
        return (List)this.rewardViews.getValue();
    }

    private final ClockView getTimeRemaining() {
        return (ClockView)this.timeRemaining.getValue();
    }

    private final InventoryItemView getCreditsBar() {
        return (InventoryItemView)this.creditsBar.getValue();
    }

    /**
     * The first call creates the view model through the lazy above; later calls return that same
     * instance.
     */
    private WelcomeViewModel getViewModel() {
        return (WelcomeViewModel) viewModel.getValue();
    }

    private final MediaPlayer getPlaySound() {
        return (MediaPlayer)this.playSound.getValue();
    }
}
