package com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown;

import android.view.View;

import io.reactivex.subjects.PublishSubject;

/**
 * The timeout popup's continue button (written from TimeoutDialogFragment's call): completes the
 * fragment's collected observable, which its subscribers take as the popup's end, and closes the popup.
 */
final class CollectedClickListener implements View.OnClickListener {
    private final TimeoutDialogFragment fragment;

    CollectedClickListener(TimeoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((PublishSubject<Void>) fragment.getOnCollectedObservable()).onComplete();
        fragment.dismiss();
    }
}
