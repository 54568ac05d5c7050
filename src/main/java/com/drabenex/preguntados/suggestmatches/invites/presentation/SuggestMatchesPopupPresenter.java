/*
 * Presenter for the suggested-matches popup. On load it reports the number of filled opponent
 * slots to analytics, then asks the view to show each non-null slot and, when flagged, the
 * smart-match option. Each play button logs its slot and opponent id, then creates a classic game
 * on the IO scheduler and hands the result to the view on the main thread. Invite logs the press
 * and sends an invite whose outcome is ignored. All data is read on demand from the view model
 * passed at construction.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.invites.action.SendInviteAction;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ClassicGameLanguage;
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedOpponentViewModel;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesAnalyticsService;

import kotlin.collections.CollectionsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class SuggestMatchesPopupPresenter implements SuggestMatchesPopupContract$Presenter {

  /**
   * Package-visible so that GoToMatchConsumer can call goToMatch on the view.
   */
  final SuggestMatchesPopupContract$View view;

  private final SuggestedMatchesPopupViewModel suggestedMatches;
  private final CreateClassicGameAction createClassicGameAction;
  private final ClassicGameLanguage classicGameLanguage;
  private final SuggestedMatchesAnalyticsService analyticsService;
  private final SendInviteAction sendInviteAction;

  public SuggestMatchesPopupPresenter(SuggestMatchesPopupContract$View view,
                                      SuggestedMatchesPopupViewModel        suggestedMatches,
                                      CreateClassicGameAction createClassicGameAction,
                                      ClassicGameLanguage classicGameLanguage,
                                      SuggestedMatchesAnalyticsService analyticsService,
                                      SendInviteAction sendInviteAction) {
    // Each argument is checked for null, and a null throws before any field is assigned.
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(suggestedMatches, "suggestedMatches");
    Intrinsics.checkParameterIsNotNull(createClassicGameAction, "createClassicGameAction");
    Intrinsics.checkParameterIsNotNull(classicGameLanguage, "classicGameLanguage");
    Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
    Intrinsics.checkParameterIsNotNull(sendInviteAction, "sendInviteAction");
    this.view = view;
    this.suggestedMatches = suggestedMatches;
    this.createClassicGameAction = createClassicGameAction;
    this.classicGameLanguage = classicGameLanguage;
    this.analyticsService = analyticsService;
    this.sendInviteAction = sendInviteAction;
  }

  @Override
  public void onViewLoaded() {
    // Analytics receives the slot count before anything is shown; for example, it receives 2 when
    // only slots one and three are filled.
    analyticsService.trackShowPopup(countSuggestedOpponents(), suggestedMatches);

    SuggestedOpponentViewModel playerOne = suggestedMatches.getPlayerOne();
    if (playerOne != null) {
      view.showSuggestedMatchOne(playerOne);
    }

    SuggestedOpponentViewModel playerTwo = suggestedMatches.getPlayerTwo();
    if (playerTwo != null) {
      view.showSuggestedMatchTwo(playerTwo);
    }

    SuggestedOpponentViewModel playerThree= suggestedMatches.getPlayerThree();
    if (playerThree != null) {
      view.showSuggestedMatchThree(playerThree);
    }

    // The smart-match option depends only on its own flag, so it can appear even when no opponent
    // slot is filled.
    if (suggestedMatches.getSmartMatchAvailable()) {
      view.showSmartMatch();
    }
  }

  @Override
  public void closeButtonClicked() {
    view.close();
  }

  @Override
  public void playMatchOneButtonClicked() {
    SuggestedOpponentViewModel playerOne = suggestedMatches.getPlayerOne();
    // A null slot throws NullPointerException here, before any analytics call or game creation.
    if (playerOne == null) {
      Intrinsics.throwNpe();
    }
    long userId = playerOne.getUserId();
    // The second argument is the 1-based slot position; the other two handlers pass 2 and 3.
    analyticsService.trackPlayButtonPressed(countSuggestedOpponents(), 1, userId);
    createGame(userId);
  }

  @Override
  public void playMatchTwoButtonClicked() {
    SuggestedOpponentViewModel playerTwo = suggestedMatches.getPlayerTwo();
    if (playerTwo == null) {
      Intrinsics.throwNpe();
    }
    long userId = playerTwo.getUserId();
    analyticsService.trackPlayButtonPressed(countSuggestedOpponents(), 2, userId);
    createGame(userId);
  }

  @Override
  public void playMatchThreeButtonClicked() {
    SuggestedOpponentViewModel playerThree = suggestedMatches.getPlayerThree();
    if (playerThree == null) {
      Intrinsics.throwNpe();
    }
    long userId = playerThree.getUserId();
    analyticsService.trackPlayButtonPressed(countSuggestedOpponents(), 3, userId);
    createGame(userId);
  }

  @Override
  public void playSmartMatchButtonPressed() {
    int numberOfOpponents = countSuggestedOpponents();
    // Smart match is reported as the position after the last opponent; with three opponents the
    // call is (3, 4), and with none it is (0, 1).
    analyticsService.trackSmartMatchButtonPressed(numberOfOpponents, numberOfOpponents + 1);
    createGame(null);
  }

  @Override public void onInviteButtonClicked() {
    analyticsService.trackInviteButtonPressed(suggestedMatches.getSmartMatchAvailable(), countSuggestedOpponents());
    // The invite is sent for the user id supplied by CredentialManagerFactory, not for a suggested
    // opponent.
    long userId = CredentialManagerFactory.provideUserId();
    // The request runs on the IO scheduler and is observed on the main thread. Both completion and
    // error go to shared no-op callbacks, so the popup does not change whatever the outcome.
    sendInviteAction
        .execute(userId, "suggest_popup")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SuggestMatchesPopupPresenter$NoOpAction.instance, SuggestMatchesPopupPresenter$IgnoreErrorConsumer.instance);
  }

  // A null opponent id creates a smart match game
  private final void createGame(Long userId) {
    String language = classicGameLanguage.getLanguage();
    // A null language throws IllegalStateException before any request is made.
    Intrinsics.checkExpressionValueIsNotNull(language, "classicGameLanguage.language");
    // The work runs on the IO scheduler. The created game is delivered on the main thread to
    // GoToMatchConsumer, which opens it through the view, and errors go to NoOpErrorConsumer.
    createClassicGameAction
        .execute(userId, language, "suggest_popup")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SuggestMatchesPopupPresenter$GoToMatchConsumer<>(this), SuggestMatchesPopupPresenter$NoOpErrorConsumer.instance);
  }

  /**
   * Opponent count sent to analytics, taken from the size of listOfNotNull's result for the three slots,
   * null slots included in what is passed.
   */
  private final int countSuggestedOpponents() {
    // listOfNotNull drops null slots, so the result ranges from 0 to 3; for example, playerOne
    // set, playerTwo null and playerThree set gives 2.
    return ((Collection) CollectionsKt.listOfNotNull(new SuggestedOpponentViewModel[]{suggestedMatches.getPlayerOne(),
        suggestedMatches.getPlayerTwo(), suggestedMatches.getPlayerThree()})).size();
  }
}
