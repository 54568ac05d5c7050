/*
 * Drives the image selection screen of a duel through LiveData the screen observes. On
 * construction it takes the first selection update and downloads every image that update
 * references. Only when that download completes does it subscribe to further selection updates,
 * the end of selection and the match countdown. If the download errors, the error is swallowed and
 * those subscriptions are not made. Selection updates set the turn and allow picking only on the
 * session player's turn, while onImageSelected turns picking off and sends the pick. All Rx
 * subscriptions share one CompositeDisposable, which is disposed in onCleared.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.ImageDownloadService;
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage;
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.Player;
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage;
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus;
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionFinished;
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionUpdated;
import com.drabenex.preguntados.elrerio.match.core.event.MatchCountdownStarted;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.presentation.countdown.Countdown;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ImageSelectionViewModel extends ViewModel {

    private final ImageDownloadService imageDownloadService;
    private final ImageSelectionEventBus imageSelectionEventBus;
    private final SelectableImagesMapper selectableImagesMapper;
    private final DuelPlayersIdentifier duelPlayersIdentifier;
    private final SelectQuestionImage selectQuestionImage;
    private final MatchEventBus matchEventBus;
    private final Clock clock;

    private final MutableLiveData<SelectableImages> mutableSelectableImages = new MutableLiveData<>();
    private final LiveData<SelectableImages> selectableImages = mutableSelectableImages;
    private final MutableLiveData<Turn> mutableTurn = new MutableLiveData<>();
    private final LiveData<Turn> turn = mutableTurn;
    private final MutableLiveData<SelectionFinished> mutableSelectionFinished = new MutableLiveData<>();
    private final LiveData<SelectionFinished> selectionFinished = mutableSelectionFinished;
    /**
     * Starts as false, so picking stays off until an update or a failed send sets it from the
     * turn.
     */
    private final MutableLiveData<Boolean> mutableIsSelectionEnabled = new MutableLiveData<>(false);
    private final LiveData<Boolean> isSelectionEnabled = mutableIsSelectionEnabled;
    private final SingleLiveEvent<Countdown> mutableCountdown = new SingleLiveEvent<>();
    private final LiveData<Countdown> countdown = mutableCountdown;

    private final CompositeDisposable subscriptions;

    public ImageSelectionViewModel(ImageDownloadService imageDownloadService,
                                   ImageSelectionEventBus imageSelectionEventBus,
                                   SelectableImagesMapper selectableImagesMapper,
                                   DuelPlayersIdentifier duelPlayersIdentifier,
                                   SelectQuestionImage selectQuestionImage,
                                   MatchEventBus matchEventBus,
                                   Clock clock) {
        super();

        // Must exist before subscribeToSelectionUpdates runs at the end of this constructor,
        // because that call adds its disposable here.
        subscriptions = new CompositeDisposable();

        this.imageDownloadService = imageDownloadService;
        this.imageSelectionEventBus = imageSelectionEventBus;
        this.selectableImagesMapper = selectableImagesMapper;
        this.duelPlayersIdentifier = duelPlayersIdentifier;
        this.selectQuestionImage = selectQuestionImage;
        this.matchEventBus = matchEventBus;
        this.clock = clock;

        // Passed as the completion callback, so the remaining streams start only after the first
        // batch of images has downloaded.
        InitialSubscriptions initialSubscriptions = new InitialSubscriptions();
        subscribeToSelectionUpdates(initialSubscriptions);
    }

    public final LiveData<Countdown> getCountdown() {
        return this.countdown;
    }

    public final LiveData<SelectableImages> getSelectableImages() {
        return this.selectableImages;
    }

    public final LiveData<Turn> getTurn() {
        return this.turn;
    }

    public final LiveData<SelectionFinished> getSelectionFinished() {

        return this.selectionFinished;
    }

    public final LiveData<Boolean> isSelectionEnabled() {

        return this.isSelectionEnabled;
    }

    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        // Disposing cancels any pending pick request as well as every bus stream, so none of their
        // callbacks run after this point.
        this.subscriptions.dispose();
        super.onCleared();
    }

    /**
     * Selection is turned off before the request is sent, so a second tap cannot send another
     * pick. It is turned on again by a later update that makes it this player's turn, or when
     * sending fails while it is still this player's turn.
     */
    public final void onImageSelected(String id) {

        setSelectionEnabled(false);
        // Success does nothing here; on success picking is turned back on only by a later
        // selection update that gives this player the turn.
        Disposable disposable = this.selectQuestionImage.invoke(id).subscribe(new Action() {

            @Override
            public final void run() {
            }
        }, new Consumer<Throwable>() {

            @Override
            public final void accept(Throwable error) {
                // If no turn has been received yet, current is null and picking stays off.
                // postValue can be called from any thread, unlike the setValue calls used
                // elsewhere.
                Turn current = mutableTurn.getValue();
                mutableIsSelectionEnabled.postValue(current != null && current.isMyTurn());
            }
        });
        this.subscriptions.add(disposable);
    }


    /**
     * When createTurn throws because the session player is missing, it throws before either
     * LiveData changes, so both keep their previous values.
     */
    private final void updateTurn(List<Player> list, String currentSelectorId) {
        Turn turn = createTurn(list, currentSelectorId);
        this.mutableTurn.setValue(turn);
        this.mutableIsSelectionEnabled.setValue(Boolean.valueOf(turn.isMyTurn()));
    }

    /**
     * Collects URLs in this order: selectable, then next, then selected, and keeps duplicates. For
     * example, 6 selectable, 2 next and 1 selected give 9 URLs. The 10 passed to
     * collectionSizeOrDefault is only the starting capacity used when the source is not a
     * Collection.
     */
    private final List<String> collectImageUrls(SelectionUpdated selectionUpdated) {
        Iterable<QuestionImage> selectableQuestions = selectionUpdated.getSelectableQuestions();
        Collection<String> selectableUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectableQuestions, 10));

        for (QuestionImage image : selectableQuestions) {
            selectableUrls.add(image.getImageUrl());
        }

        Iterable<QuestionImage> nextQuestions = selectionUpdated.getNextQuestions();
        Collection<String> nextUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nextQuestions, 10));

        for (QuestionImage image : nextQuestions) {
            nextUrls.add(image.getImageUrl());
        }

        List<String> urls = CollectionsKt.plus(selectableUrls, nextUrls);
        Iterable<QuestionImage> selectedQuestions = selectionUpdated.getSelectedQuestions();
        Collection<String> selectedUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedQuestions, 10));

        for (QuestionImage image : selectedQuestions) {
            selectedUrls.add(image.getImageUrl());
        }

        return CollectionsKt.plus(urls, selectedUrls);
    }

    /**
     * isMyTurn is true only when the current selector id equals the session player's id, compared
     * null-safely. Any other id gives the opponent's turn.
     */
    private final Turn createTurn(List<Player> list, String currentSelectorId) {
        DuelPlayers duelPlayers = this.duelPlayersIdentifier.identifyFrom(list);
        return new Turn(duelPlayers.getMe(), duelPlayers.getOpponent(),
                Intrinsics.areEqual(duelPlayers.getMe().getId(), currentSelectorId));
    }

    private final void setSelectionEnabled(boolean enabled) {
        this.mutableIsSelectionEnabled.setValue(enabled);
    }

    private final void updateSelectableImages(List<QuestionImage> list) {
        this.mutableSelectableImages.setValue(this.selectableImagesMapper.mapFrom(list));
    }

    private final void subscribeToMatchCountdown() {
        // take(1) keeps only the first countdown-started event, so later events do not replace the
        // countdown.
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.matchEventBus.observeMatchCountdownStarted()).take(1L)
                .subscribe(new Consumer<MatchCountdownStarted>() {

                    @Override
                    public final void accept(MatchCountdownStarted started) {
                        mutableCountdown.setValue(createCountdown(started.getFinishDateInMillis()));
                    }
                });
        this.subscriptions.add(disposable);
    }

    private final void subscribeToSelectionFinished() {
        // Unlike the countdown, every selection-finished event is forwarded, with no take limit.
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.imageSelectionEventBus.observeSelectionFinished())
                .subscribe(new Consumer<SelectionFinished>() {

                    @Override
                    public final void accept(SelectionFinished finished) {
                        mutableSelectionFinished.setValue(finished);
                    }
                });
        this.subscriptions.add(disposable);
    }

    private final void subscribeToSelectionUpdated() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.imageSelectionEventBus.observeSelectionUpdated())
                .subscribe(new Consumer<SelectionUpdated>() {

                    @Override
                    public final void accept(SelectionUpdated updated) {
                        // The turn is set before the images. An exception in updateTurn skips
                        // updateSelectableImages for that event, and because no error consumer is
                        // given, it also ends this subscription.
                        updateTurn(updated.getPlayers(), updated.getCurrentSelectorId$picduelv1_proRelease());
                        updateSelectableImages(updated.getSelectableQuestions());
                    }
                });
        this.subscriptions.add(disposable);
    }

    private final void subscribeToSelectionUpdates(Function0<Unit> onFinished) {
        // take(1) limits this stream to the first update. flatMapCompletable then completes only
        // when that update's downloads complete, and at that point FinishedCallback runs
        // onFinished exactly once.
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.imageSelectionEventBus.observeSelectionUpdated()).take(1L)
                .flatMapCompletable(new Function<SelectionUpdated, CompletableSource>() {

                    @Override
                    public final Completable apply(SelectionUpdated updated) {
                        return imageDownloadService.downloadImages(collectImageUrls(updated));
                    }
                })
                .subscribe(new FinishedCallback(onFinished), new Consumer<Throwable>() {

                    @Override
                    public final void accept(Throwable error) {
                    }
                });
        this.subscriptions.add(disposable);
    }

    private final Countdown createCountdown(long finishDateInMillis) {

        // For example, a finish of 10000 ms with now at 7500 ms gives 2500. A finish of 5000 ms
        // with now at 6000 ms gives -1000, which is not positive, so the duration becomes 0.
        Long remaining = finishDateInMillis - clock.now().getMillis();
        if (!(remaining.longValue() > 0)) remaining = null;
        long duration = remaining != null ? remaining : 0L;
        return new Countdown(duration);
    }


    // Started once the images of the first selection have been downloaded
    private final class InitialSubscriptions implements Function0<Unit> {
        /**
         * Called by FinishedCallback when the first image download completes; the take(1) upstream
         * keeps it from running more than once per ViewModel.
         */
        @Override
        public Unit invoke() {
            subscribeAll();
            return Unit.INSTANCE;
        }

        /**
         * Each call adds three new subscriptions to the shared CompositeDisposable, so a second
         * call would send every event twice.
         */
        public final void subscribeAll() {
            subscribeToSelectionUpdated();
            subscribeToSelectionFinished();
            subscribeToMatchCountdown();

        }

    }

}
