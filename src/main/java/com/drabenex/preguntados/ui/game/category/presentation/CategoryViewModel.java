/*
 * Holds the category screen's state and turns user actions and video-reward results into LiveData
 * events: coins, crown charges, wheel spins, crown-earned notices and navigation. Question
 * requests first check whether a free power-up offer applies, and if so send the screen to that
 * offer. The outcome of the chosen reward video later decides whether to respin or to open a
 * normal or crown question, with or without the reward. The question kind is remembered in
 * isNormalQuestion and the pending video in rewardType, and both are read when the reward callback
 * arrives.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.tracker.VideoRewardEvent;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CategoryViewModel extends ViewModel {
    private final AdRewardTracker adRewardTracker;
    private final AdSpace adSpace;
    private final boolean crownEarned;
    private final CompositeDisposable disposables;
    /**
     * Starts non-null and is replaced only by onGameUpdated, which also rejects null, so every
     * event built from it carries the latest game.
     */
    private GameDTO gameDTO;
    /**
     * Chooses between GoToQuestionEvent and GoToCrownQuestionEvent in navigateToQuestion; it is
     * set by onPlayNormalQuestion, onCrownQuestion and onExtraSpinWithVideo before any video is
     * shown.
     */
    private boolean isNormalQuestion;
    private final boolean isProVersion;
    /**
     * Set once in the constructor and not cleared in this class; the null checks in the question
     * paths rely on this and throw a null-pointer exception otherwise.
     */
    private final MutableLiveData<Long> mutableCoins;
    private final MutableLiveData<Integer> mutableCharges;
    private final SingleLiveEvent<NavigationEvent> mutableNavigationEvent;
    private final MutableLiveData<SpinEvent> mutableWheelEvent;
    private final MutableLiveData<CrownEarnedEvent> mutableWinCrownEvent;
    private final PreguntadosAnalytics preguntadosAnalytics;
    private final PreguntadosDataSource preguntadosDataSource;
    /**
     * Holds the last video requested, extra-spin or free-power-up; it is null until a video is
     * asked for and is not reset afterwards, so any later reward event is handled by the most
     * recent request.
     */
    private String rewardType;
    private final TutorialManager tutorialManager;
    private final VideoRewardEventNotifier videoRewardEventNotifier;

    public CategoryViewModel(GameDTO gameDTO, long coins, boolean crownEarned, TutorialManager tutorialManager, PreguntadosDataSource preguntadosDataSource, VideoRewardEventNotifier videoRewardEventNotifier, PreguntadosAnalytics preguntadosAnalytics, boolean isProVersion, AdSpace adSpace, AdRewardTracker adRewardTracker) {
        Intrinsics.checkParameterIsNotNull(gameDTO, "gameDTO");
        Intrinsics.checkParameterIsNotNull(tutorialManager, "tutorialManager");
        Intrinsics.checkParameterIsNotNull(preguntadosDataSource, "preguntadosDataSource");
        Intrinsics.checkParameterIsNotNull(videoRewardEventNotifier, "videoRewardEventNotifier");
        Intrinsics.checkParameterIsNotNull(preguntadosAnalytics, "preguntadosAnalytics");
        Intrinsics.checkParameterIsNotNull(adRewardTracker, "adRewardTracker");
        this.gameDTO = gameDTO;
        this.crownEarned = crownEarned;
        this.tutorialManager = tutorialManager;
        this.preguntadosDataSource = preguntadosDataSource;
        this.videoRewardEventNotifier = videoRewardEventNotifier;
        this.preguntadosAnalytics = preguntadosAnalytics;
        this.isProVersion = isProVersion;
        this.adSpace = adSpace;
        this.adRewardTracker = adRewardTracker;
        this.mutableCoins = new MutableLiveData<>();
        this.mutableNavigationEvent = new SingleLiveEvent<>();
        this.mutableCharges = new MutableLiveData<>();
        this.mutableWheelEvent = new MutableLiveData<>();
        this.mutableWinCrownEvent = new MutableLiveData<>();
        this.isNormalQuestion = true;
        this.disposables = new CompositeDisposable();
        // All fields are assigned before these calls because the crown event and the reward
        // subscription use the LiveData and disposables; setValue here also means the view model
        // must be built on the main thread.
        this.mutableCoins.setValue(Long.valueOf(coins));
        postCrownEarnedEvent();
        observeVideoRewards();
    }

    private final void postCrownEarnedEvent() {
        if (this.crownEarned) {
            // Runs only from the constructor, so the crown-earned notice is raised at most once
            // per view model.
            this.mutableWinCrownEvent.setValue(new CrownEarnedEvent());
        }
    }

    /**
     * Records the ad space status for the classic placement's power-up reward on every call, then
     * reports whether an ad can be shown.
     */
    private final boolean checkPowerUpAdAvailable() {
        this.adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.Companion.classic(), AdRewardType.Companion.powerUp(), AdSpaceExtensionsKt.status(this.adSpace)));
        return AdSpaceExtensionsKt.isAvailable(this.adSpace);
    }

    private final void respinWithVideoReward() {
        postRespinEvent("video_reward");
    }

    /**
     * Completed video: an extra spin becomes a respin tagged video_reward. Any other type, null
     * included, counts the free power-up in analytics and opens the question with the reward.
     */
    private final void onVideoRewardCompleted() {
        if (Intrinsics.areEqual("extra-spin", (Object) this.rewardType)) {
            respinWithVideoReward();
            return;
        }
        trackGetFreePowerUp();
        navigateToQuestion(true);
    }

    /**
     * Dismissed video: either known type opens the question without the reward, and with no type
     * set the screen is closed.
     */
    private final void onVideoRewardDismissed() {
        if (Intrinsics.areEqual("free-power-up", (Object) this.rewardType)) {
            navigateToQuestion(false);
        } else if (Intrinsics.areEqual("extra-spin", (Object) this.rewardType)) {
            navigateToQuestion(false);
        } else {
            this.mutableNavigationEvent.setValue(CloseEvent.INSTANCE);
        }
    }

    /**
     * A failed video still gives the user what they asked for: an extra spin respins, and anything
     * else opens the question with the reward, but without the analytics call.
     */
    private final void onVideoRewardFailed() {
        if (Intrinsics.areEqual("extra-spin", (Object) this.rewardType)) {
            respinWithVideoReward();
        } else {
            navigateToQuestion(true);
        }
    }

    /**
     * Short-circuits in order, so the ad status is tracked only for non-pro users who still have a
     * free power-up; for example, a pro user gets false without the tracker being touched.
     */
    private final boolean canUseFreePowerUp() {
        return !this.isProVersion && this.tutorialManager.hasFreePowerUp() && checkPowerUpAdAvailable();
    }

    /**
     * Subscribes for the view model's whole life. Errors go to onVideoRewardError, which only
     * writes the message to Logger, and, as with any Rx error, they end the stream, after which
     * reward outcomes no longer reach this object.
     */
    private final void observeVideoRewards() {
        Observable observable = this.videoRewardEventNotifier.observable();

        // Kotlin function reference to onVideoRewardEvent
        final class OnVideoRewardEventReference extends FunctionReference implements Function1 {
            OnVideoRewardEventReference(CategoryViewModel model) {
                super(1, model);
            }

            @Override
            public Object invoke(Object o) {
                invoke((VideoRewardEvent) o);
                return Unit.INSTANCE;
            }

            public final void invoke(VideoRewardEvent event) {
                ((CategoryViewModel) receiver).onVideoRewardEvent(event);
            }

            @Override
            public final String getName() {
                return "onVideoRewardEvent";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CategoryViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "onVideoRewardEvent(Lcom/drabenex/ads/tracker/VideoRewardEvent;)V";
            }
        }

        Consumer videoRewardConsumer = new CategoryViewModelFunctionConsumer(new OnVideoRewardEventReference(this));

        // Kotlin function reference to onVideoRewardError
        final class OnVideoRewardErrorReference extends FunctionReference implements Function1 {
            OnVideoRewardErrorReference(CategoryViewModel model) {
                super(1, model);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                ((CategoryViewModel) receiver).onVideoRewardError(error);
            }

            @Override
            public final String getName() {
                return "onVideoRewardError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CategoryViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "onVideoRewardError(Ljava/lang/Throwable;)V";
            }
        }

        Consumer errorConsumer = new CategoryViewModelFunctionConsumer(new OnVideoRewardErrorReference(this));
        Disposable subscribe = observable.subscribe(videoRewardConsumer, errorConsumer);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "videoRewardEventNotifier\u2026nt, ::onVideoRewardError)");
        DisposableKt.addTo(subscribe, this.disposables);
    }

    private final void trackGetFreePowerUp() {
        this.preguntadosAnalytics.trackMonetizationGetFreePowerUp();
    }

    public final LiveData<Long> getCoins() {
        return this.mutableCoins;
    }

    public final LiveData<Integer> getCrownCharges() {
        return this.mutableCharges;
    }

    public final LiveData<NavigationEvent> getNavigationEvent() {
        return this.mutableNavigationEvent;
    }

    public final LiveData<SpinEvent> getWheelEvent() {
        return this.mutableWheelEvent;
    }

    public final LiveData<CrownEarnedEvent> getWinCrownEvent() {
        return this.mutableWinCrownEvent;
    }

    /**
     * Uses postValue, so the event is queued for the main thread instead of being delivered during
     * this call as the setValue paths are.
     */
    public final void onChatButtonClicked() {
        this.mutableNavigationEvent.postValue(new ChatEvent(this.gameDTO));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the video-reward subscription so reward events no longer reach a cleared view
        // model.
        this.disposables.clear();
    }

    /**
     * Example: a non-pro user with a free power-up and an available ad gets GoToFreePowerUpEvent.
     * Pressing the video and completing it then yields GoToCrownQuestionEvent with the reward flag
     * true, because isNormalQuestion was set to false here.
     */
    public final void onCrownQuestion() {
        this.isNormalQuestion = false;
        if (canUseFreePowerUp()) {
            this.mutableNavigationEvent.setValue(GoToFreePowerUpEvent.INSTANCE);
            return;
        }
        SingleLiveEvent<NavigationEvent> singleLiveEvent = this.mutableNavigationEvent;
        GameDTO gameDTO = this.gameDTO;
        Object value = getCoins().getValue();
        if (value != null) {
            Intrinsics.checkExpressionValueIsNotNull(value, "coins.value!!");
            // Without a power-up offer, the crown question opens directly with the reward flag
            // false.
            singleLiveEvent.setValue(new GoToCrownQuestionEvent(gameDTO, ((Number) value).longValue(), this.preguntadosDataSource.getExtraShots(), false));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void onDoExtraSpin() {
        // The stored extra shot is used up before the respin event is posted.
        this.preguntadosDataSource.onExtraShotUsed();
        postRespinEvent("spin_in_stock");
    }

    /**
     * Unlike the question paths, a duel skips the free power-up check and posts its event at once
     * with the current coins and extra shots.
     */
    public final void onDuel() {
        GameDTO gameDTO = this.gameDTO;
        Object value = this.mutableCoins.getValue();
        if (value != null) {
            Intrinsics.checkExpressionValueIsNotNull(value, "mutableCoins.value!!");
            StartDuelEvent event = new StartDuelEvent(gameDTO, ((Number) value).longValue(), this.preguntadosDataSource.getExtraShots());
            this.mutableNavigationEvent.postValue(event);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void onExtraSpinWithVideo() {
        // Forces a normal question, so a dismissed extra-spin video opens GoToQuestionEvent.
        this.isNormalQuestion = true;
        this.rewardType = "extra-spin";
        this.mutableNavigationEvent.setValue(new ShowVideoEvent("extra-spin"));
    }

    /**
     * Closing the offer opens the remembered question kind without the reward.
     */
    public final void onFreePowerUpClosePressed() {
        navigateToQuestion(false);
    }

    public final void onFreePowerUpVideoPressed() {
        this.rewardType = "free-power-up";
        this.mutableNavigationEvent.setValue(new ShowVideoEvent("free-power-up"));
    }

    public final void onGameUpdated(GameDTO game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        this.gameDTO = game;
    }

    public final void onPlayNormalQuestion() {
        this.isNormalQuestion = true;
        if (canUseFreePowerUp()) {
            this.mutableNavigationEvent.setValue(GoToFreePowerUpEvent.INSTANCE);
            return;
        }
        SingleLiveEvent<NavigationEvent> singleLiveEvent = this.mutableNavigationEvent;
        GameDTO gameDTO = this.gameDTO;
        Object value = getCoins().getValue();
        if (value != null) {
            Intrinsics.checkExpressionValueIsNotNull(value, "coins.value!!");
            singleLiveEvent.setValue(new GoToQuestionEvent(gameDTO, ((Number) value).longValue(), this.preguntadosDataSource.getExtraShots(), false));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void onSpinButtonClick() {
        this.mutableWheelEvent.postValue(new SpinEvent());
    }

    public final void onStatsClicked() {
        this.mutableNavigationEvent.postValue(new StatsEvent(this.gameDTO));
    }

    /**
     * A crown spin fills the crown charges to 3, the same value as MAX_CHARGES; any other spin
     * asks the view to confirm the category.
     */
    public final void onWheelFinished() {
        GameDTO gameDTO = this.gameDTO;
        if (gameDTO != null) {
            if (gameDTO.getQuestionType() == SpinType.CROWN) {
                this.mutableCharges.setValue(3);
            } else {
                this.mutableNavigationEvent.postValue(new CategoryConfirmationEvent(this.gameDTO));
            }
        }
    }

    /**
     * Both branches pass the current coins and extra shots; only the event type depends on
     * isNormalQuestion, and withReward is passed through unchanged.
     */
    private final void navigateToQuestion(boolean withReward) {
        NavigationEvent event;
        if (this.isNormalQuestion) {
            GameDTO gameDTO = this.gameDTO;
            Object value = getCoins().getValue();
            if (value != null) {
                Intrinsics.checkExpressionValueIsNotNull(value, "coins.value!!");
                event = new GoToQuestionEvent(gameDTO, ((Number) value).longValue(), this.preguntadosDataSource.getExtraShots(), withReward);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            GameDTO gameDTO = this.gameDTO;
            Object value = getCoins().getValue();
            if (value != null) {
                Intrinsics.checkExpressionValueIsNotNull(value, "coins.value!!");
                event = new GoToCrownQuestionEvent(gameDTO, ((Number) value).longValue(), this.preguntadosDataSource.getExtraShots(), withReward);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.mutableNavigationEvent.setValue(event);
    }

    private final void onVideoRewardEvent(VideoRewardEvent videoRewardEvent) {
        // Any value other than FAILED, DISMISSED and COMPLETED is ignored.
        switch (videoRewardEvent) {
            case FAILED:
                onVideoRewardFailed();
                return;
            case DISMISSED:
                onVideoRewardDismissed();
                return;
            case COMPLETED:
                onVideoRewardCompleted();
                return;
            default:
                return;
        }
    }

    private final void onVideoRewardError(Throwable error) {
        Logger.d("CategoryViewModel", error.getMessage());
    }

    /**
     * postValue can be called from any thread; the type string tells the receiver whether the
     * respin came from a video reward or from a stored shot.
     */
    private final void postRespinEvent(String type) {
        this.mutableNavigationEvent.postValue(new RespinEvent(type));
    }
}
