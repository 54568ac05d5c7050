/*
 * Adapts the credits minishop to the daily-question screen. show passes the activity's support
 * FragmentManager to CreditsMiniShopAction, but only while that manager has not saved its state.
 * The registration calls hand the activity straight to the shop provider. A show request that
 * arrives after state saving is dropped silently rather than queued.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.dailyquestion.v4.infrastructure.minishop.CreditsMiniShop;
import com.drabenex.preguntados.shop.ShopProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DailyQuestionCreditsMiniShop implements CreditsMiniShop {

	private final void showWhenFragmentManagerReady(final AppCompatActivity activity) {
		withFragmentManager(activity, CreditsMiniShopAction.INSTANCE);
	}

	// Runs the action only while the fragment manager state has not been saved yet
	private final void withFragmentManager(AppCompatActivity activity, final Function1<? super FragmentManager, Unit> action) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
		// Showing a dialog fragment after state is saved makes the FragmentManager throw
		// IllegalStateException, so the action is skipped instead.
		if (!fragmentManager.isStateSaved()) {
			action.invoke(fragmentManager);
		}
	}

	/**
	 * Does nothing; results coming back to the activity are not forwarded anywhere.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	}

	/**
	 * Register and unregister each call the provider returned by ShopProvider.provide() at that
	 * moment, after rejecting a null activity.
	 */
	@Override
	public void registerShopManager(final AppCompatActivity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");

		ShopProvider.provide().register(activity);
	}

	@Override
	public void show(final AppCompatActivity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");

		showWhenFragmentManagerReady(activity);
	}

	@Override
	public void unRegisterShopManager(final AppCompatActivity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");

		ShopProvider.provide().unregister(activity);
	}
}
