/*
 * Builds a PropertiesTracker wired to the app Context, the provided CredentialsManager and the
 * FacebookManager instance, with a CompatPushNotificationInfo over the same Context.
 */
package com.drabenex.preguntados.analytics.user.properties;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.tools.social.facebook.FacebookManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserPropertiesTrackerFactory {
	public static final Companion Companion = new Companion(null);
	
	public UserPropertiesTrackerFactory() {
	}
	
	/**
	 * Static entry point that delegates to the Companion, so Java callers need no Companion
	 * reference.
	 */
	public static final PropertiesTracker create() {
		return Companion.create();
	}
	
	public static final class Companion {
		private Companion() {
		}
		
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
		
		/**
		 * Creates a new tracker on every call, fetching each dependency from its provider again
		 * each time.
		 */
		public final PropertiesTracker create() {
			Context context = AndroidComponentsFactory.provideContext();
			CredentialsManager credentialsManager = CredentialManagerFactory.provide();
			FacebookManager facebookManager = FacebookManager.getInstance();
			CompatPushNotificationInfo pushNotificationInfo = new CompatPushNotificationInfo(context);
			return new UserPropertiesTracker(context, credentialsManager, facebookManager, pushNotificationInfo);
		}
	}
}
