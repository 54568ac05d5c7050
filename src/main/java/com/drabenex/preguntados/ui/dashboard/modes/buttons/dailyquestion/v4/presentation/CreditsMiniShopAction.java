package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.y;

/**
 * Stateless, so one shared instance serves every call.
 */
final class CreditsMiniShopAction extends n_2 implements l_2 {
	public static final CreditsMiniShopAction INSTANCE = new CreditsMiniShopAction();

	CreditsMiniShopAction() {
		super(1);
	}

	/**
	 * Builds the "CREDITS" minishop and shows it under the given manager. Any error is dropped, so
	 * a failed build shows nothing.
	 */
	public final void showMinishop(FragmentManager fragmentManager) {
		m_2.c(fragmentManager, "fragmentManager");
		SchedulerExtensionsKt.onDefaultSchedulers(MinishopModule.createMinishop("CREDITS"))
				.H(new ShowFragmentConsumer<>(fragmentManager), IgnoreErrorConsumer.INSTANCE);
	}

	@Override
	public Object invoke(Object obj) {
		showMinishop((FragmentManager)obj);
		return y.a;
	}
}
