/*
 * Kotlin function-reference object for System.currentTimeMillis, used as the clock of the
 * display-metric updater in BaseAdsModule. invoke returns the current time as a boxed Long, and
 * the overridden methods give its reflective name, owner and signature.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CurrentTimeMillisReference extends FunctionReference implements Function0 {
	public static final CurrentTimeMillisReference INSTANCE = new CurrentTimeMillisReference();

	@Override
	public Object invoke() {
		return System.currentTimeMillis();
	}

	@Override
	public final String getName() {
		return "currentTimeMillis";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(System.class);
	}

	@Override
	public final String getSignature() {
		return "currentTimeMillis()J";
	}

	CurrentTimeMillisReference() {
		super(0);
	}
}
