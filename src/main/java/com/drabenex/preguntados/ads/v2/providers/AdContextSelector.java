/*
 * Picks the Context used by ads v2 code: the application context when a feature toggle is on,
 * otherwise the context passed in.
 */
package com.drabenex.preguntados.ads.v2.providers;

import android.content.Context;

import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.toggles.Tags;

public final class AdContextSelector {
	public static final AdContextSelector INSTANCE = new AdContextSelector();

	private AdContextSelector() {

	}

	public static final Context select(Context context) {
		if (INSTANCE.isApplicationContextEnabled()) {
			context = context.getApplicationContext();
		}
		return context;
	}

	private final boolean isApplicationContextEnabled() {
		// A toggle service is created on every call, so the choice follows the toggle's state at
		// the time of the call.
		return ToggleFactory.Companion.createFeatureToggleService().isToggleEnabled(Tags.IS_ANGRY_ADS_V2_APPLICATION_CONTEXT_ENABLED
			.getValue());
	}
}
