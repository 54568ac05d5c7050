/*
 * A zero-argument Kotlin function that returns a new BiTagsProvider on each call, for use as a
 * lazy initializer.
 */
package com.drabenex.preguntados.ads;

import com.drabenex.preguntados.ads.v2.infrastructure.BiTagsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BiTagsProviderInitializer extends Lambda<BiTagsProvider> implements Function0<BiTagsProvider> {
	public static final BiTagsProviderInitializer INSTANCE = new BiTagsProviderInitializer();

	@Override
	public final BiTagsProvider invoke() {
		return new BiTagsProvider();
	}

	BiTagsProviderInitializer() {
		// An arity of 0 matches Function0, whose invoke takes no arguments.
		super(0);
	}
}
