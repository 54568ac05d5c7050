/*
 * A zero-argument Kotlin function that builds a DefaultUserTagProvider over the disk-backed app
 * config repository, serving as the lazy initializer for the A/B tag source in P2UserDetails.
 */
package com.drabenex.preguntados.ads;

import com.drabenex.preguntados.ads.v2.providers.DefaultUserTagProvider;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserTagProviderInitializer extends Lambda<DefaultUserTagProvider> implements Function0<DefaultUserTagProvider> {
	public static final UserTagProviderInitializer INSTANCE = new UserTagProviderInitializer();

	@Override
	public final DefaultUserTagProvider invoke() {
		// The repository is fetched on each invoke, but the Lazy wrapper calls this just once per
		// P2UserDetails instance.
		DiskAppConfigRepository repository = DiskAppConfigRepositoryProvider.provide();
		return new DefaultUserTagProvider(repository);
	}

	UserTagProviderInitializer() {
		super(0);
	}
}
