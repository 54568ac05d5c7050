/*
 * Kotlin no-argument callback for the smart-match play button. When invoked, it forwards to the
 * presenter's smart-match handler and returns Unit.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuggestedMatchesPopupDialog$PlaySmartMatchListener extends Lambda implements Function0 {
    final SuggestedMatchesPopupDialog dialog;

    @Override
    public Object invoke() {
      this.playSmartMatch();
      return Unit.INSTANCE;
    }

    public final void playSmartMatch() {
      this.dialog.presenter().playSmartMatchButtonPressed();
    }

    SuggestedMatchesPopupDialog$PlaySmartMatchListener(SuggestedMatchesPopupDialog dialog) {
      // Arity 0 matches Function0, so the callback takes no arguments.
      super(0);
      this.dialog = dialog;
    }
}
