/*
 * Singleton factory that builds the profile-frame tab presenter for a given view. Each provide
 * call pulls the current user id, the frame repository, the notifier and the exception logger from
 * their static providers. It passes them to a new presenter, so every call yields a separate
 * presenter instance.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.factory.ProfileFrameRepositoryFactory;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifier;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifierInstanceProvider;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.ProfileFrameShopPagerTabContract;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public final class ProfileFrameShopPagerTabPresenterFactory {
	
	/**
	 * Created once in the static initializer when the class loads; the private constructor keeps
	 * other code from making more instances.
	 */
	public static final ProfileFrameShopPagerTabPresenterFactory INSTANCE;
	
	public final ProfileFrameShopPagerTabContract.Presenter provide(ProfileFrameShopPagerTabContract.View view) {
		// The user id is read again on each provide call rather than cached.
		long userId = CredentialManagerFactory.provideUserId();
		ProfileFrameRepository repository = ProfileFrameRepositoryFactory.provide();
		ProfileFramesNotifier notifier = ProfileFramesNotifierInstanceProvider.provide();
		ExceptionLogger logger = ExceptionLoggerFactory.provide();
		return new ProfileFrameShopPagerTabPresenter(view, userId, repository, notifier, logger);
	}
	
	private ProfileFrameShopPagerTabPresenterFactory() {
	}
	
	static {
		ProfileFrameShopPagerTabPresenterFactory instance = new ProfileFrameShopPagerTabPresenterFactory();
		INSTANCE = instance;
	}
}
