/*
 * Acts on the result of one toggle lookup, using the feature found in the event that started that
 * lookup. The feature's notification count becomes the badge.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.features.core.domain.Feature;

import kotlin.jvm.internal.Intrinsics;

final class ToggleConsumer<T> implements Consumer<Boolean> {
	final Feature feature;
	final DailyQuestionButtonPresenter presenter;

	public final void accept(final Boolean toggleEnabled) {
		Intrinsics.checkParameterIsNotNull(toggleEnabled, "toggleEnabled");
		// For example, true with a feature count of 2 shows the button with a badge of 2; false
		// hides it whatever the count. A null Boolean fails the check before it is unboxed.
		if (toggleEnabled) {
			presenter.showButton(feature.getNotificationCount());
		} else {
			presenter.hideButton();
		}
	}

ToggleConsumer(final DailyQuestionButtonPresenter presenter, final Feature feature) {
	this.presenter = presenter;
	this.feature = feature;
}
}
