/*
 * Loads a user's profile frames, shows how many are purchased out of the total, and then keeps
 * that count current. The constructor subscribes to the repository, and after the list arrives it
 * registers a StatusListener with the notifier. Later updates from the notifier flow back through
 * onFramesLoaded or handleError. All subscriptions share compositeDisposable, so onViewRelease
 * must be called to unregister the listener and dispose them.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFrameStatusListener;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifier;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.ProfileFrameShopPagerTabContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProfileFrameShopPagerTabPresenter implements ProfileFrameShopPagerTabContract.Presenter {
	
	private final ProfileFrameShopPagerTabContract.View view;
	
	/**
	 * Package-visible so StatusListener can add its update subscriptions here, letting
	 * onViewRelease clear them together.
	 */
	final CompositeDisposable compositeDisposable;
	
	private final ExceptionLogger exceptionLogger;
	
	private final ProfileFramesNotifier profileFramesNotifier;
	
	/**
	 * Stays null until a frame list has been delivered, which is why onViewRelease checks it.
	 */
	private ProfileFrameStatusListener profileFrameStatusListener;
	
	public ProfileFrameShopPagerTabPresenter(ProfileFrameShopPagerTabContract.View view,
											 long userId,
											 ProfileFrameRepository profileFrameRepository,
											 ProfileFramesNotifier profileFramesNotifier,
											 ExceptionLogger exceptionLogger) {
		this.view = view;
		this.profileFramesNotifier = profileFramesNotifier;
		this.exceptionLogger = exceptionLogger;
		this.compositeDisposable = new CompositeDisposable();
		// Starts listening for frame updates once the first list has been delivered
		this.compositeDisposable.add(profileFrameRepository.findAll(userId).compose(RXUtils.applySchedulers()).doAfterNext(new Consumer<List<ProfileFrame>>() {
			@Override
			public final void accept(List<ProfileFrame> it) {
				registerFrameStatusListener();
			}
		}).subscribe(new Consumer<List<ProfileFrame>>() {
			@Override
			public final void accept(List<ProfileFrame> it) {
				// This runs before the doAfterNext hook, so the initial count is shown before the
				// listener is registered.
				onFramesLoaded(it);
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable it) {
				handleError(it);
			}
		}));
	}
	
	private final void registerFrameStatusListener() {
		this.profileFrameStatusListener = new StatusListener(this);
		this.profileFramesNotifier.registerObserver(this.profileFrameStatusListener);
	}
	
	final void onFramesLoaded(List<? extends ProfileFrame> frames) {
		long purchased = countPurchased(frames);
		// Example: five frames with two purchased give purchased 2 and total 5, shown only if the
		// view is still active.
		long total = frames.size();

		runIfActive(new ShowPurchasedCount(purchased, total));
	}
	
	@Override
	public void onViewRelease() {
		ProfileFrameStatusListener it = this.profileFrameStatusListener;
		if (it != null)
			this.profileFramesNotifier.unregisterObserver(it);
		// In RxJava, clear disposes the current subscriptions but leaves the container usable,
		// unlike dispose.
		this.compositeDisposable.clear();
	}
	
	final void handleError(Throwable error) {
		this.exceptionLogger.log(error);
	}
	
	private final void runIfActive(Function0<Unit> action) {
		// Results that arrive after the view reports inactive are dropped instead of being
		// displayed.
		if (this.view.isActive())
			action.invoke();
	}

	/**
	 * Counts the frames whose isPurchased is true; an empty list yields 0.
	 */
	private final long countPurchased(List<? extends ProfileFrame> frames) {
		Collection<ProfileFrame> purchased = new ArrayList<>();
		for (ProfileFrame frame : frames) {
			if (frame.isPurchased())
				purchased.add(frame);
		}
		return purchased.size();
	}

	/**
	 * Deferred call that captures both counts so runIfActive can decide whether to show them.
	 */
	final class ShowPurchasedCount extends Lambda<Unit> implements Function0<Unit> {

		final long purchasedCount;

		final long totalCount;

		@Override
		public Unit invoke() {
			showCount();
			return Unit.INSTANCE;
		}

		public final void showCount() {
			view.showPurchasedCount(purchasedCount, totalCount);
		}

		ShowPurchasedCount(long purchased, long total) {
			super(0);
			purchasedCount = purchased;
			totalCount = total;
		}
	}
}
