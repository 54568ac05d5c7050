package com.drabenex.triviaintro.presentation;

import androidx.activity.OnBackPressedCallback;

/**
 * The rewards dialog's back press handler: it swallows the press, so only the collect button
 * moves the flow on.
 */
final class RewardsDialogFragment$onCreate$1 extends OnBackPressedCallback {

    RewardsDialogFragment$onCreate$1(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
