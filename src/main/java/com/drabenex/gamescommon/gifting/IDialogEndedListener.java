/*
 * Callback for the end of a dialog, which receives a boolean outcome.
 */
package com.drabenex.gamescommon.gifting;

public interface IDialogEndedListener {
    void onDialogEnded(boolean dialogResult);
}
