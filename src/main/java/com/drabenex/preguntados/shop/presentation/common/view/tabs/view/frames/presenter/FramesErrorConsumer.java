/*
 * Error callback for a profile-frames load: it sends the Throwable to the owning presenter's
 * handleError, reaching the presenter through the observer.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import io.reactivex.functions.Consumer;

final class FramesErrorConsumer<T>
implements Consumer<Throwable> {

    final ProfileFrameStatusObserver observer;

    FramesErrorConsumer(ProfileFrameStatusObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void accept(Throwable it) {
        ProfileFrameShopPagerTabPresenter presenter = this.observer.presenter;
        presenter.handleError(it);
    }
}
