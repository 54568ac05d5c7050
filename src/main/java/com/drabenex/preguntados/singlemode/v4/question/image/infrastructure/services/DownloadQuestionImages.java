/*
 * Starts image downloads for a list of questions and caches each bitmap in InMemoryQuestionImages,
 * keyed by question id. start walks the questions synchronously, builds each URL from the
 * question's Media via QuestionParser and PreguntadosUrlGenerator, and hands it to the Glide
 * RequestBuilder. Failed loads are reported to ImageLoadingTracker instead of being cached. The
 * listener is told downloadFinished when the walk ends, which is once every load has been
 * requested, not once the bitmaps have arrived.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.preguntados.analytics.amplitude.ImageLoadingTracker;
import com.drabenex.preguntados.mediadownloader.PreguntadosUrlGenerator;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Media;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.marshaller.QuestionParser;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InMemoryQuestionImages;

import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadQuestionImages {
    private final RequestBuilder<Bitmap> downloader;
    private final DownloadQuestionImagesListener listener;
    private final List<Question> questions;
    private final InMemoryQuestionImages questionImagesRepository;
    private final PreguntadosUrlGenerator urlGenerator;

    public DownloadQuestionImages(List<Question> questions, RequestBuilder<Bitmap> downloader, PreguntadosUrlGenerator urlGenerator, DownloadQuestionImagesListener listener, InMemoryQuestionImages questionImagesRepository) {
        this.questions = questions;
        this.downloader = downloader;
        this.urlGenerator = urlGenerator;
        this.listener = listener;
        this.questionImagesRepository = questionImagesRepository;
    }

    private final String createImageUrl(Question question) {
        PreguntadosUrlGenerator preguntadosUrlGenerator = this.urlGenerator;
        QuestionParser.Companion companion = QuestionParser.Companion;
        Media media = question.getMedia();
        // A question without Media throws NullPointerException here. Inside start this ends the
        // walk, skips the remaining questions and routes to the error consumer.
        if (media != null) {
            return preguntadosUrlGenerator.generateUrlFrom(companion.parseToQuestionDTO(media));
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final void downloadImage(final long questionId, final String url) {
        // Each call uses its own anonymous target, and results arrive later through Glide's
        // callbacks. The questionId captured here keys the stored bitmap, so the image for
        // question 7 is stored under 7.
        this.downloader.load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable drawable) {
                ImageLoadingTracker.Companion.create().trackImageLoadingFail(url, questionId, "single_mode");
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                DownloadQuestionImages.this.questionImagesRepository.set(questionId, bitmap);
            }
        });
    }

    public final void start() {
        // No scheduler is applied, so the iteration runs on the caller's thread and finishes
        // before start returns.
        Flowable.fromIterable(this.questions).subscribe(new Consumer<Question>() {
            @Override
            public final void accept(Question question) {
                DownloadQuestionImages.this.downloadImage(question.getId(), DownloadQuestionImages.this.createImageUrl(question));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                DownloadQuestionImages.this.listener.downloadFinished();
            }
        }, new Action() {
            @Override
            public final void run() {
                DownloadQuestionImages.this.listener.downloadFinished();
            }
        });
    }
}
