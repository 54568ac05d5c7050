/*
 * Submits the duel name when the keyboard's action key or a matching key event fires, passing it
 * to the fragment's callbacks only if it validates.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class NewDuelModeNameFragment$2 implements TextView.OnEditorActionListener {
	final NewDuelModeNameFragment fragment;
	final EditText text;

	NewDuelModeNameFragment$2(NewDuelModeNameFragment fragment, EditText text) {

		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		// Returns false and leaves the event unhandled, unless actionId is one of five editor
		// actions or a non-null event's getAction value equals one of the four listed constants.
		if ((actionId != EditorInfo.IME_ACTION_DONE)
				&& (actionId != EditorInfo.IME_ACTION_GO)
				&& (actionId != EditorInfo.IME_ACTION_NEXT)
				&& (actionId != EditorInfo.IME_ACTION_SEND)
				&& (actionId != EditorInfo.IME_ACTION_SEARCH)
				&& (event == null
				|| ((event.getAction() != KeyEvent.KEYCODE_DPAD_CENTER)
				&& (event.getAction() != KeyEvent.KEYCODE_ENTER)
				&& (event.getAction() != KeyEvent.KEYCODE_SEARCH)
				&& (event.getAction() != EditorInfo.IME_NULL)))) {
			return false;

		} 
		String name = this.text.getText().toString();
		if (NewDuelModeNameFragment.checkValidName(this.fragment, name)) {
			this.fragment.getCallbacks()
					.onDuelNameSelected(name);
		}
		// True is returned even for a rejected name, so the editor's default handling of the
		// action does not run.
		return true;
	}
}
