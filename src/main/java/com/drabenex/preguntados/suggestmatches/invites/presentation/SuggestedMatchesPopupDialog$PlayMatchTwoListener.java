/*
 * Kotlin no-argument callback for the second opponent's play button. When invoked, it forwards to
 * the presenter's slot-two handler and returns Unit.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuggestedMatchesPopupDialog$PlayMatchTwoListener extends Lambda implements Function0 {
    final SuggestedMatchesPopupDialog dialog;

    @Override
    public Object invoke() {
      this.playMatchTwo();
      return Unit.INSTANCE;
    }

    public final void playMatchTwo() {
      this.dialog.presenter().playMatchTwoButtonClicked();
    }

    SuggestedMatchesPopupDialog$PlayMatchTwoListener(SuggestedMatchesPopupDialog dialog) {
      // Arity 0 matches Function0, so the callback takes no arguments.
      super(0);
      this.dialog = dialog;
    }
}
