/*
 * Kotlin no-argument callback for the third opponent's play button. When invoked, it forwards to
 * the presenter's slot-three handler and returns Unit.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuggestedMatchesPopupDialog$PlayMatchThreeListener extends Lambda implements Function0 {
    final SuggestedMatchesPopupDialog dialog;

    @Override
    public Object invoke() {
      this.playMatchThree();
      return Unit.INSTANCE;
    }

    public final void playMatchThree() {
      this.dialog.presenter().playMatchThreeButtonClicked();
    }

    SuggestedMatchesPopupDialog$PlayMatchThreeListener(SuggestedMatchesPopupDialog dialog) {
      // Arity 0 matches Function0, so the callback takes no arguments.
      super(0);
      this.dialog = dialog;
    }
}
