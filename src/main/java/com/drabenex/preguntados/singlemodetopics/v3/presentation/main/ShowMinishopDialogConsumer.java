/*
 * Success handler for loading the right-answer mini-shop: it shows the emitted DialogFragment on
 * the captured fragment manager under the tag right-answer-minishop.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.main;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Consumer;

final class ShowMinishopDialogConsumer<T> implements Consumer<DialogFragment> {
   ShowMinishopDialogConsumer(FragmentManager fragmentManager) {
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final void accept(DialogFragment it) {
      it.show(this.fragmentManager, "right-answer-minishop");
   }
   final FragmentManager fragmentManager;
}
