/*
 * Adapts a no-argument Kotlin function to an Android click listener, so each click on the view
 * runs that function.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class SuggestedMatchesInviteView$InviteClickListener implements View.OnClickListener {
   final Function0 listener;

   @Override
   public final void onClick(View view) {
      this.listener.invoke();
   }

   SuggestedMatchesInviteView$InviteClickListener(Function0 listener) {
      this.listener = listener;
   }
}
