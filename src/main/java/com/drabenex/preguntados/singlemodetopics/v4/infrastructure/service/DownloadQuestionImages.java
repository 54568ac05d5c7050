/*
 * Starts image downloads for a list of questions and stores each decoded bitmap in the question
 * images repository under the question's id. start walks the list with a Flowable. For each
 * question, resolveImageUrl picks a URL from its media URLs, and loadImage hands that URL to Glide
 * with a target built by createImageTarget. Loads finish asynchronously after start returns.
 * Failed or cleared loads are ignored, so a question can end up with no stored image.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionImagesRepository;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadQuestionImages {
    private final Context context;
    private final QuestionImagesRepository questionImagesRepository;
    private final QuestionImageUrlResolver questionImageUrlResolver;

    public DownloadQuestionImages(Context context, QuestionImagesRepository questionImagesRepository, QuestionImageUrlResolver questionImageUrlResolver) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(questionImagesRepository, "questionImagesRepository");
        Intrinsics.checkParameterIsNotNull(questionImageUrlResolver, "questionImageUrlResolver");
        this.context = context;
        this.questionImagesRepository = questionImagesRepository;
        this.questionImageUrlResolver = questionImageUrlResolver;
    }

    /**
     * The question id is captured so that the bitmap, whenever it arrives, is stored under the
     * right key.
     */
    private CustomTarget<Bitmap> createImageTarget(final long questionId) {
        return new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            // Failures are swallowed here: no retry and no log entry.
            @Override
            public void onLoadFailed(Drawable drawable) {
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Intrinsics.checkParameterIsNotNull(bitmap, "resource");
                DownloadQuestionImages.this.questionImagesRepository.add(questionId, bitmap);
            }
        };
    }

    /**
     * Only starts the request; the URL may be null when no resolution fits.
     */
    private void loadImage(Question question) {
        com.bumptech.glide.Glide.with(this.context)
                .asBitmap()
                .load(resolveImageUrl(question))
                .into(createImageTarget(question.getId()));
    }

    private String resolveImageUrl(Question question) {
        return this.questionImageUrlResolver.resolveFrom(question.getMediaUrls());
    }

    /**
     * Logs at debug level with the class name as tag, and substitutes a fixed text when the
     * throwable has no message.
     */
    private void logError(Throwable error) {
        String name = DownloadQuestionImages.class.getName();
        String message = error.getMessage();
        if (message == null) {
            message = "unknown error";
        }
        Log.d(name, message);
    }

    public final void start(List<Question> list) {
        Intrinsics.checkParameterIsNotNull(list, "questions");
        // Without a scheduler, the questions are emitted on the calling thread. Because each Glide
        // request is only started here, the error consumer sees exceptions thrown by loadImage,
        // not failed downloads. Completion goes to the shared no-op action.
        Flowable.fromIterable(list).subscribe(new Consumer<Question>() {
            @Override
            public final void accept(Question question) {
                Intrinsics.checkExpressionValueIsNotNull(question, "it");
                DownloadQuestionImages.this.loadImage(question);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                DownloadQuestionImages.this.logError(error);
            }
        }, NoOpAction.INSTANCE);
    }
}
