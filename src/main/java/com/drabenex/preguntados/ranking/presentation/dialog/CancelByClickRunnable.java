package com.drabenex.preguntados.ranking.presentation.dialog;

/**
 * Posted by the points dialog: from then on a click on the dialog's container closes it.
 */
final class CancelByClickRunnable implements Runnable {
    private final RankingPointsDialog dialog;

    CancelByClickRunnable(RankingPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.getContainer().setOnClickListener(view -> dialog.dismiss());
    }
}
