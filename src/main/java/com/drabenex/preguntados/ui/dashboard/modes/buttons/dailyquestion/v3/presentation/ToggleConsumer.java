package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import c.b.d.f_2;

import com.drabenex.preguntados.features.core.domain.Feature;

import d.d.b.m;

/**
 * Keeps the feature from the triggering event; an enabled toggle shows that feature's notification
 * count, otherwise the button hides.
 */
final class ToggleConsumer<T> implements f_2<Boolean> {
	final Feature feature;
	final DailyQuestionButtonPresenter presenter;

	public final void accept(final Boolean toggleEnabled) {
		m.a(toggleEnabled, "toggleEnabled");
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
