/*
 * Handles taps on the ranking's info button by first telling the view model about the click and
 * then opening an InfoPointsDialog on the fragment's AppCompat activity.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import android.view.View;

import com.drabenex.preguntados.ranking.v2.presentation.FragmentExtensionsKt;
import com.drabenex.preguntados.ranking.v2.presentation.info.InfoPointsDialog;

final class InfoPointsClickListener implements View.OnClickListener {

   @Override
   public final void onClick(View view) {
      this.playersObserver.fragment.getViewModel().infoPointsButtonClick();
      (new InfoPointsDialog(FragmentExtensionsKt.appCompatActivity(this.playersObserver.fragment))).show();
   }

   InfoPointsClickListener(PlayersObserver playersObserver) {
      this.playersObserver = playersObserver;
   }

   /**
    * Kept only as the path to the fragment and its view model.
    */
   final PlayersObserver playersObserver;
}
