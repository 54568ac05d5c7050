/*
 * Success callback for a profile-frames load: it gives the loaded frame list to the owning
 * presenter's onFramesLoaded, reaching the presenter through the observer.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

import io.reactivex.functions.Consumer;

import java.util.List;

final class FramesSuccessConsumer<T>
implements Consumer<List<ProfileFrame>> {

    final ProfileFrameStatusObserver observer;

    FramesSuccessConsumer(ProfileFrameStatusObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void accept(List<ProfileFrame> it) {
        ProfileFrameShopPagerTabPresenter presenter = this.observer.presenter;
        presenter.onFramesLoaded(it);
    }
}
