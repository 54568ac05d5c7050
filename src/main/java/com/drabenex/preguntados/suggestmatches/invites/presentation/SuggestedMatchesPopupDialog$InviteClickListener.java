/*
 * Kotlin no-argument callback given to the invite view. When invoked, it asks the dialog's
 * presenter to handle an invite press and returns Unit.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuggestedMatchesPopupDialog$InviteClickListener extends Lambda implements Function0 {
    final SuggestedMatchesPopupDialog dialog;

    @Override
    public Object invoke() {
      this.inviteClicked();
      return Unit.INSTANCE;
    }

    public final void inviteClicked() {
      this.dialog.presenter().onInviteButtonClicked();
    }

    SuggestedMatchesPopupDialog$InviteClickListener(SuggestedMatchesPopupDialog dialog) {
      // Arity 0 matches Function0, so the callback takes no arguments.
      super(0);
      this.dialog = dialog;
    }
}
