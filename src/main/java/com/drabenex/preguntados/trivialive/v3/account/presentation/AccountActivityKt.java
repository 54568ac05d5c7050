/*
 * Holds the two fragment tags that AccountActivity also writes out as literals for its cash-out
 * dialogs.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation;

public final class AccountActivityKt {
    private static final String cashOutConfirmationDialogTag = "CONFIRMATION_DIALOG_TAG";
    private static final String cashOutProcessingDialogTag = "PROCESSING_DIALOG_TAG";
}
