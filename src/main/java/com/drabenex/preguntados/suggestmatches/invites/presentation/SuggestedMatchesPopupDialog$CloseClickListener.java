/*
 * Click listener for the popup's close button. It forwards the click to the dialog's presenter,
 * which tells the view to dismiss.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import android.view.View;

final class SuggestedMatchesPopupDialog$CloseClickListener implements View.OnClickListener {
    final SuggestedMatchesPopupDialog dialog;

    @Override
    public final void onClick(View view) {
      this.dialog.presenter().closeButtonClicked();
    }

    SuggestedMatchesPopupDialog$CloseClickListener(SuggestedMatchesPopupDialog dialog) {
      this.dialog = dialog;
    }
}
