/*
 * invoke forwards a question id to ImageSelectionUserEventDispatcher.dispatchQuestionImageSelected
 * and returns that call's Completable unchanged. Timing, completion and errors therefore all come
 * from the dispatcher.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.action;

import com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher.ImageSelectionUserEventDispatcher;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SelectQuestionImage {

    private final ImageSelectionUserEventDispatcher imageSelectionUserEventDispatcher;

    public SelectQuestionImage(ImageSelectionUserEventDispatcher imageSelectionUserEventDispatcher) {
        Intrinsics.checkParameterIsNotNull(imageSelectionUserEventDispatcher, "imageSelectionUserEventDispatcher");
        this.imageSelectionUserEventDispatcher = imageSelectionUserEventDispatcher;
    }

    public final Completable invoke(String questionId) {
        // A null id fails here with an exception before anything is dispatched.
        Intrinsics.checkParameterIsNotNull(questionId, "questionId");
        return imageSelectionUserEventDispatcher.dispatchQuestionImageSelected(questionId);
    }

}
