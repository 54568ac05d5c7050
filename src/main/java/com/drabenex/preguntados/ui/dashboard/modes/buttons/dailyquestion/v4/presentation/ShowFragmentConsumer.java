/*
 * Success handler that shows the loaded minishop dialog on the FragmentManager captured at
 * construction, under the tag "credits-minishop", by which the manager can find it again.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Consumer;

final class ShowFragmentConsumer<T> implements Consumer<DialogFragment> {
	final FragmentManager $fragmentManager;

	ShowFragmentConsumer(FragmentManager fragmentManager) {
		$fragmentManager = fragmentManager;
	}

	@Override
	public final void accept(DialogFragment dialogFragment) {
		dialogFragment.show($fragmentManager, "credits-minishop");
	}
}
