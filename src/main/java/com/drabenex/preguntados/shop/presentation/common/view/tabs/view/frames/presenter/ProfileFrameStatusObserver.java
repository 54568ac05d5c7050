/*
 * Listens for profile-frame status changes for one tab presenter. Each change brings a Single of
 * frames, which it subscribes to with FramesSuccessConsumer and FramesErrorConsumer. The
 * subscription goes into the presenter's compositeDisposable, so it ends when the presenter
 * disposes.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFrameStatusListener;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

final class ProfileFrameStatusObserver implements ProfileFrameStatusListener {

    final ProfileFrameShopPagerTabPresenter presenter;

    @Override
    public final void onProfileFramesUpdated(Single<List<ProfileFrame>> frames) {
        // Every notification starts a new subscription, so several loads can run at once if
        // updates come quickly.
        Disposable subscription = frames.compose(RXUtils.applySingleSchedulers()).subscribe(new FramesSuccessConsumer<>(this), new FramesErrorConsumer<>(this));
        presenter.compositeDisposable.add(subscription);
    }

    ProfileFrameStatusObserver(ProfileFrameShopPagerTabPresenter presenter) {
        this.presenter = presenter;
    }
}
