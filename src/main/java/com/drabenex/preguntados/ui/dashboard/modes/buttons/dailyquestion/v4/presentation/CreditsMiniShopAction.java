/*
 * Shows the credits minishop. A shared one-argument function object takes a FragmentManager and
 * builds the minishop for the "CREDITS" key. On success it shows the result through
 * ShowFragmentConsumer, while IgnoreErrorConsumer drops any failure.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CreditsMiniShopAction extends Lambda implements Function1 {
	public static final CreditsMiniShopAction INSTANCE = new CreditsMiniShopAction();

	/**
	 * Arity 1 tells the Kotlin Lambda base class that invoke takes a single argument.
	 */
	CreditsMiniShopAction() {
		super(1);
	}

	public final void showMinishop(FragmentManager fragmentManager) {
		Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
		SchedulerExtensionsKt.onDefaultSchedulers(MinishopModule.createMinishop("CREDITS"))
				.subscribe(new ShowFragmentConsumer<>(fragmentManager), IgnoreErrorConsumer.INSTANCE);
	}

	/**
	 * Casts the argument to FragmentManager, so any other type throws ClassCastException, and
	 * returns Unit as a Kotlin function must.
	 */
	@Override
	public Object invoke(Object obj) {
		showMinishop((FragmentManager)obj);
		return Unit.INSTANCE;
	}
}
