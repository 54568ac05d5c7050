/*
 * RxJava success callback for the presenter's game creation. It casts the emitted value to GameDTO
 * and passes it to the presenter's view through goToMatch.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class SuggestMatchesPopupPresenter$GoToMatchConsumer<T> implements Consumer {
    final SuggestMatchesPopupPresenter presenter;

    @Override
    public void accept(Object game) {
      handleGameCreated((GameDTO) game);
    }

    public final void handleGameCreated(GameDTO game) {
      SuggestMatchesPopupContract$View view = this.presenter.view;
      // Throws IllegalStateException if the emitted game is null, so goToMatch never receives
      // null.
      Intrinsics.checkExpressionValueIsNotNull(game, "it");
      view.goToMatch(game);
    }

    SuggestMatchesPopupPresenter$GoToMatchConsumer(SuggestMatchesPopupPresenter presenter) {
      this.presenter = presenter;
    }
}
