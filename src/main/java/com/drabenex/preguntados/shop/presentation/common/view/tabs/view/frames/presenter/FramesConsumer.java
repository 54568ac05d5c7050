/*
 * Rx success callback that passes an updated profile frame list to the presenter's onFramesLoaded,
 * reached through the StatusListener that created it.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

import io.reactivex.functions.Consumer;

import java.util.List;

final class FramesConsumer<T> implements Consumer<List<ProfileFrame>> {
	final StatusListener statusListener;

	@Override
	public final void accept(List<ProfileFrame> it) {
		this.statusListener.presenter.onFramesLoaded(it);
	}

	FramesConsumer(StatusListener outer) {
		this.statusListener = outer;
	}
}
