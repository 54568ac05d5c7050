/*
 * Holds the image-selection screen's state and exposes it as read-only LiveData backed by private
 * mutable holders. The constructor subscribes to four streams: timer ticks, selection updates, the
 * end of selection and the first match countdown. Each selection update rewrites the turn, the
 * enabled flag, the images and the round, and starts the selection timer. onImageSelected sends a
 * choice through SelectQuestionImage. All subscriptions share one CompositeDisposable, which
 * onCleared disposes.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.core.domain.player.Player;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage;
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage;
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus;
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionFinished;
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionUpdated;
import com.drabenex.preguntados.elrerio.match.core.event.MatchCountdownStarted;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ImageSelectionViewModel
  extends ViewModel
{
  private final MutableLiveData<SelectableImages> mutableSelectableImages;
  private final LiveData<SelectableImages> selectableImages;
  private final MutableLiveData<Turn> mutableTurn;
  private final LiveData<Turn> turn;
  private final MutableLiveData<Boolean> mutableIsSelectionEnabled;
  private final LiveData<Boolean> isSelectionEnabled;
  private final SingleLiveEvent<Countdown> mutableMatchCountdown;
  private final LiveData<Countdown> countdown;
  private final CountdownTimer countdownTimer;
  private final MutableLiveData<CountdownData> mutableSelectionSecondsLeft;
  private final LiveData<CountdownData> secondsLeft;
  private final MutableLiveData<Integer> mutableRound;
  private final LiveData<Integer> round;
  /**
   * Owns every Rx subscription made here, so clearing the ViewModel stops all of them together.
   */
  private final CompositeDisposable subscriptions;
  private final ImageSelectionEventBus imageSelectionEventBus;
  private final SelectableImagesMapper selectableImagesMapper;
  private final DuelPlayersIdentifier duelPlayersIdentifier;
  private final SelectQuestionImage selectQuestionImage;
  private final MatchEventBus matchEventBus;
  private final Clock clock;

  public ImageSelectionViewModel(ImageSelectionEventBus imageSelectionEventBus, SelectableImagesMapper selectableImagesMapper, DuelPlayersIdentifier duelPlayersIdentifier, SelectQuestionImage selectQuestionImage, MatchEventBus matchEventBus, Clock clock)
  {
    super();
    this.imageSelectionEventBus = imageSelectionEventBus;
    this.selectableImagesMapper = selectableImagesMapper;
    this.duelPlayersIdentifier = duelPlayersIdentifier;
    this.selectQuestionImage = selectQuestionImage;
    this.matchEventBus = matchEventBus;
    this.clock = clock;
    this.mutableSelectableImages = new MutableLiveData<>();
    this.selectableImages = this.mutableSelectableImages;
    this.mutableTurn = new MutableLiveData<>();
    this.turn = this.mutableTurn;
    // Starts at false, so images can't be picked until an update reports that the turn is mine.
    this.mutableIsSelectionEnabled = new MutableLiveData<>(Boolean.valueOf(false));
    this.isSelectionEnabled = this.mutableIsSelectionEnabled;
    this.mutableMatchCountdown = new SingleLiveEvent<>();
    this.countdown = this.mutableMatchCountdown;
    this.countdownTimer = new CountdownTimer();
    this.mutableSelectionSecondsLeft = new MutableLiveData<>();
    this.secondsLeft = this.mutableSelectionSecondsLeft;
    this.mutableRound = new MutableLiveData<>();
    this.round = this.mutableRound;
    this.subscriptions = new CompositeDisposable();
    // Subscriptions start only after every holder above is assigned, so a stream that emits during
    // subscribe still finds non-null fields.
    this.subscribeToSecondsLeft();
    this.subscribeToSelectionUpdated();
    this.subscribeToSelectionFinished();
    this.subscribeToMatchCountdown();
  }

  private final Countdown createCountdown(long finishDateInMillis)
  {
    // Uses the injected clock's current time together with the event's finish time to build the
    // countdown.
    return Countdown.Companion.fromDelta(this.clock.now().getTimeInMillis(), finishDateInMillis);
  }

  private final Turn createTurn(List<Player> players, String currentSelectorId)
  {
    // identifyFrom throws when the session player is missing or when no other player exists.
    DuelPlayers duelPlayers = this.duelPlayersIdentifier.identifyFrom(players);
    Player me = duelPlayers.getMe();
    Player opponent = duelPlayers.getOpponent();
    // The turn is mine only when my id equals the current selector's id. For example, me "p1" with
    // selector "p2" gives isMine false.
    boolean isMine = Objects.equals(me.getId(), currentSelectorId);
    return new Turn(me, opponent, isMine, currentSelectorId);
  }

  public final LiveData<Countdown> getCountdown()
  {
    return this.countdown;
  }

  public final LiveData<Integer> getRound()
  {
    return this.round;
  }

  public final LiveData<CountdownData> getSecondsLeft()
  {
    return this.secondsLeft;
  }

  public final LiveData<SelectableImages> getSelectableImages()
  {
    return this.selectableImages;
  }

  public final LiveData<Turn> getTurn()
  {
    return this.turn;
  }

  public final LiveData<Boolean> isSelectionEnabled()
  {
    return this.isSelectionEnabled;
  }

  private final void subscribeToSecondsLeft()
  {
    // Each tick of the selection timer is republished unchanged through secondsLeft.
    Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.countdownTimer.getSecondsLeft())
        .subscribe((CountdownData countdownData) -> this.mutableSelectionSecondsLeft.setValue(countdownData));
    this.subscriptions.add(disposable);
  }

  private final void subscribeToMatchCountdown()
  {
    // take(1) keeps only the first MatchCountdownStarted; after it the subscription completes and
    // later events are ignored.
    Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.matchEventBus.observeMatchCountdownStarted()).take(1L)
        .subscribe((MatchCountdownStarted event) ->
            this.mutableMatchCountdown.setValue(this.createCountdown(event.getFinishDateInMillis())));
    this.subscriptions.add(disposable);
  }

  private final void subscribeToSelectionFinished()
  {
    Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.imageSelectionEventBus.observeSelectionFinished())
        .subscribe((SelectionFinished event) -> {
          // Ending selection shows the final images, blocks further picks and stops the timer.
          this.updateSelectableImages(event.getSelectableQuestions());
          this.updateSelectionEnabled(false);
          this.countdownTimer.stop();
        });
    this.subscriptions.add(disposable);
  }

  private final void subscribeToSelectionUpdated()
  {
    Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.imageSelectionEventBus.observeSelectionUpdated())
        .distinctUntilChanged()
        .subscribe((SelectionUpdated selectionUpdated) -> {
          // distinctUntilChanged drops an update equal to the previous one, so a repeated event
          // neither resets the turn nor restarts the timer. The turn is set first, which also sets
          // the enabled flag from isMine.
          this.updateTurn(selectionUpdated.getPlayers(), selectionUpdated.getCurrentSelectorId());
          this.updateSelectableImages(selectionUpdated.getSelectableQuestions());
          this.updateRound(selectionUpdated.getSelectedQuestions());
          this.startCountdownTimer(selectionUpdated.getFinishDateInMillis());
        });
    this.subscriptions.add(disposable);
  }

  private final void startCountdownTimer(long finishDateInMillis)
  {
    // The timer counts from the clock's current time to the update's finish time.
    this.countdownTimer.start(this.clock.now().getTimeInMillis(), finishDateInMillis);
  }

  @Override
  protected void onCleared()
  {
    // After disposal no stream writes to this ViewModel's LiveData.
    this.subscriptions.dispose();
  }

  public final void onImageSelected(String questionId)
  {
    // Selection is disabled before the request so another tap can't send a second selection. It is
    // re-enabled by a later update that makes the turn mine, or when the request fails while the turn is mine.
    this.updateSelectionEnabled(false);
    // onErrorComplete after doOnError turns a failure into completion, so the bare subscribe()
    // never passes the error to RxJava's global error handler.
    Disposable disposable = this.selectQuestionImage.invoke(questionId)
        .doOnError((Throwable error) -> {
          Turn currentTurn = this.mutableTurn.getValue();
          // postValue can be called from any thread, and this stream is not moved onto the default
          // schedulers. Picking is re-enabled only if the stored turn is still mine.
          this.mutableIsSelectionEnabled.postValue(currentTurn != null && currentTurn.isMine());
        })
        .onErrorComplete()
        .subscribe();
    this.subscriptions.add(disposable);
  }

  private final void updateRound(List<QuestionImage> selectedQuestions)
  {
    // The round is one past the number of questions already selected: none selected gives round 1,
    // and two selected give round 3.
    this.mutableRound.setValue(selectedQuestions.size() + 1);
  }

  private final void updateSelectableImages(List<QuestionImage> selectableQuestions)
  {
    // The mapper needs at least six questions; a shorter list makes it throw.
    SelectableImages images = this.selectableImagesMapper.mapFrom(selectableQuestions);
    this.mutableSelectableImages.setValue(images);
  }

  private final void updateSelectionEnabled(boolean isEnabled)
  {
    this.mutableIsSelectionEnabled.setValue(isEnabled);
  }

  private final void updateTurn(List<Player> players, String currentSelectorId)
  {
    Turn newTurn = this.createTurn(players, currentSelectorId);
    this.mutableTurn.setValue(newTurn);
    // The enabled flag follows the new turn, which re-enables picking after onImageSelected
    // disabled it.
    this.mutableIsSelectionEnabled.setValue(newTurn.isMine());
  }
}
