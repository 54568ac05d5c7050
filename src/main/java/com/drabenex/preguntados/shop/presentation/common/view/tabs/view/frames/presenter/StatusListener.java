/*
 * Notifier observer that, on each frame update, subscribes to the given Single on the app
 * schedulers and routes its list or its error back to the owning presenter.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFrameStatusListener;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Single;

import java.util.List;

final class StatusListener implements ProfileFrameStatusListener {
	final ProfileFrameShopPagerTabPresenter presenter;

	@Override
	public final void onProfileFramesUpdated(Single<List<ProfileFrame>> framesSingle) {
		// Adding the subscription to the presenter's composite lets onViewRelease cancel an update
		// that is still pending.
		this.presenter.compositeDisposable.add(framesSingle.compose(RXUtils.applySingleSchedulers()).subscribe(new FramesConsumer(this), new ErrorConsumer(this)));
	}

	StatusListener(ProfileFrameShopPagerTabPresenter outer) {
		this.presenter = outer;
	}
}
