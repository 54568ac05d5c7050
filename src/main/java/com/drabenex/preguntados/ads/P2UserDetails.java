/*
 * Supplies ad targeting details: an A/B tag, an agent string, the user id and a tag list. Its
 * three collaborators sit in Kotlin Lazy wrappers, so each is built by its singleton initializer
 * on first use and then reused by this instance. getUserTags merges both tag sources, with BI tags
 * coming asynchronously through a Single and the A/B tag read when that list is emitted.
 */
package com.drabenex.preguntados.ads;

import android.content.Context;

import com.drabenex.ads.UserDetails;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.ads.v2.infrastructure.BiTagsProvider;
import com.drabenex.preguntados.ads.v2.providers.DefaultUserTagProvider;
import com.drabenex.preguntados.utils.network.EterAgent;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class P2UserDetails implements UserDetails {

	private final Context context;
	private final Lazy<BiTagsProvider> biTagsProvider;
	private final Lazy<CredentialsManager> credentialsManager;
	private final Lazy<DefaultUserTagProvider> userTagProvider;

	public P2UserDetails(Context context) {
		this.context = context;
		// No provider is made here; each initializer runs only on the first getValue call.
		this.biTagsProvider = LazyKt.lazy(BiTagsProviderInitializer.INSTANCE);
		this.credentialsManager = LazyKt.lazy(CredentialsManagerInitializer.INSTANCE);
		this.userTagProvider = LazyKt.lazy(UserTagProviderInitializer.INSTANCE);
	}

	@Override
	public String getABTag() {
		return this.getUserTagProvider().getTag();
	}

	@Override
	public String getEterAgent() {
		// A new builder is made on every call, so the agent string is rebuilt each time.
		return new EterAgent.Builder(this.context).getDefault().toString();
	}

	@Override
	public long getUserId() {
		return this.getCredentialsManager().getUserId();
	}

	@Override
	public Single<List<String>> getUserTags() {
		return this.getBiTagsProvider().provide()
			.map(new Function<List<String>, List<String>>() {
				@Override
				public List<String> apply(List<String> biTags) {
					// The tag is read at emission time, so a config change before emission is
					// picked up.
					String abTag = P2UserDetails.this.getABTag();
					// The A/B tag is appended only when it has content
					return !StringsKt.isBlank(abTag) ? CollectionsKt.plus(biTags, abTag) : biTags;
				}
			});
	}

	private BiTagsProvider getBiTagsProvider() {
		return this.biTagsProvider.getValue();
	}

	private CredentialsManager getCredentialsManager() {
		return this.credentialsManager.getValue();
	}

	private DefaultUserTagProvider getUserTagProvider() {
		return this.userTagProvider.getValue();
	}
}
