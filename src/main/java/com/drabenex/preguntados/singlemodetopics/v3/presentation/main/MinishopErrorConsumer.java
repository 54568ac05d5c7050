/*
 * Error handler for loading the right-answer mini-shop: on any failure it shows the activity's V1
 * mini-shop instead.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.main;

import io.reactivex.rxjava3.functions.Consumer;

final class MinishopErrorConsumer<T> implements Consumer<Throwable> {
  MinishopErrorConsumer(RightAnswerMinishopAction action) {
   this.action = action;
}
  @Override
  public final void accept(Throwable it) {
     this.action.activity.showRightAnswerMiniShopV1();
  }

  final RightAnswerMinishopAction action;
}
