/*
 * Wraps the presenter's showInfo as a one-argument Kotlin function so it can serve as the success
 * callback of an Rx subscription. invoke casts its argument and calls showInfo on the bound
 * receiver. getOwner, getName and getSignature supply the metadata Kotlin reflection reports for
 * the reference.
 */
package com.drabenex.piggybank.v1.presentation.info;

import com.drabenex.piggybank.v1.core.domain.info.PiggyBankInfoLocalizations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference that forwards the loaded localizations to the presenter.
final class InfoArrivedReference
		extends FunctionReference
		implements Function1 {

	public final void onInfoArrived(PiggyBankInfoLocalizations localizations) {
		((PiggyBankInfoPresenter) this.receiver).showInfo(localizations);
	}

	InfoArrivedReference(PiggyBankInfoPresenter presenter) {
		// Arity 1. The presenter becomes the bound receiver that onInfoArrived reads back.
		super(1, presenter);
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(PiggyBankInfoPresenter.class);
	}

	@Override
	public final String getName() {
		return "onPiggyBankInfoArrived";
	}

	@Override
	public final String getSignature() {
		return "onPiggyBankInfoArrived(Lcom/drabenex/piggybank/v1/core/domain/info/PiggyBankInfoLocalizations;)V";
	}

	@Override
	public Object invoke(Object localizations) {
		this.onInfoArrived((PiggyBankInfoLocalizations) localizations);
		// Function1 must return an object, and Unit.INSTANCE stands in for Kotlin's no-value
		// result.
		return Unit.INSTANCE;
	}
}
