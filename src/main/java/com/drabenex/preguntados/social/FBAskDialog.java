/*
 * Accept/cancel dialog that, on accept, starts a Facebook link through the actions object given to
 * newFragment, and on either cancel path reports the link as cancelled.
 */
package com.drabenex.preguntados.social;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

public class FBAskDialog extends AcceptCancelDialogFragment implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {
	
	/**
	 * Static, so every instance shares it and each newFragment call overwrites it; each handler
	 * uses it once and then clears it, so a second accept or cancel does nothing.
	 */
	protected static PreguntadosFacebookActions mFacebookActions;

	@Override
	public void onCancel(Bundle extras) {
		if (mFacebookActions != null) {
			mFacebookActions.cancelLink();
		}
		mFacebookActions = null;
	}

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (mFacebookActions != null) {
            mFacebookActions.cancelLink();
        }
        mFacebookActions = null;
        super.onCancel(dialog);
    }

    public static FBAskDialog newFragment(String title,	String description, String positiveMessage, PreguntadosFacebookActions facebookActions) {
		mFacebookActions = facebookActions;
		FBAskDialog dialog = new FBAskDialog();
        dialog.setArguments(AcceptCancelDialogFragment.getBundle(title, description, positiveMessage));
        return dialog;
    }

	@Override
	public void onAccept(Bundle extras) {
		if (mFacebookActions != null) {
			// true asks for a loading message while the link runs.
			mFacebookActions.linkFacebook(true);
		}
		mFacebookActions = null;
	}

}
