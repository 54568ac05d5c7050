/*
 * Preloads each question's image into memory. start walks the question list and builds each image
 * URL from the question's media through QuestionMediaParser and MediaUrlGenerator. It hands each
 * URL to the Glide request builder, whose target either stores the bitmap in
 * InMemoryQuestionImages by question id or reports the failure to analytics. The listener is told
 * when the walk ends, normally or on an error.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Media;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.marshaller.QuestionMediaParser;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;
import com.drabenex.preguntados.triviathon.utils.media.MediaUrlGenerator;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class DownloadQuestionImages {

    private static final String SINGLE_MODE_PLACEMENT = "single_mode";
    public static final Companion Companion = new Companion();
    private final List<Question> questions;
    private final RequestBuilder<Bitmap> downloader;
    private final MediaUrlGenerator urlGenerator;
    private final DownloadQuestionImagesListener listener;
    private final InMemoryQuestionImages questionImagesRepository;
    private final TriviathonAnalytics analytics;

    public DownloadQuestionImages(List<Question> questions,
                                  RequestBuilder<Bitmap> downloader,
                                  MediaUrlGenerator urlGenerator,
                                  DownloadQuestionImagesListener listener,
                                  InMemoryQuestionImages questionImagesRepository,
                                  TriviathonAnalytics analytics) {
        this.questions = questions;
        this.downloader = downloader;
        this.urlGenerator = urlGenerator;
        this.listener = listener;
        this.questionImagesRepository = questionImagesRepository;
        this.analytics = analytics;
    }

    public static final class Companion {

        private Companion() {
        }

    }

    private String generateImageUrl(Question question) {
        MediaUrlGenerator mediaUrlGenerator = urlGenerator;
        QuestionMediaParser questionMediaParser = QuestionMediaParser.INSTANCE;
        Media media = question.getMedia();
        if (media == null) {
            // A question without media throws here, which stops the walk in start and sends
            // control to its error handler.
            throw new NullPointerException();
        }
        return mediaUrlGenerator.generateUrlFromQuestionMedia(questionMediaParser.parseToDTO(media));
    }

    private void loadImage(final long questionId, final String url) {
        // Results arrive through this target, so a bitmap may be stored after start has returned.
        downloader.load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failure is only reported to analytics, with the URL, the question id and the
                // single_mode placement; nothing is stored for that question.
                analytics.trackImageLoadingFail(url, questionId, SINGLE_MODE_PLACEMENT);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                questionImagesRepository.set(questionId, resource);
            }
        });
    }

    public void start() {
        // No scheduler is applied, so the questions are processed synchronously on the calling
        // thread. An empty list completes at once, and the listener is still notified.
        Flowable.fromIterable(questions).subscribe(new Consumer<Question>() {

            public final void accept(Question it) {
                long id = it.getId();
                loadImage(id, generateImageUrl(it));
            }
        }, new Consumer<Throwable>() {

            // An exception in the per-question consumer cancels the walk, so later questions get
            // no load request, and the listener is notified here instead.
            public final void accept(Throwable it) {
                listener.downloadFinished();
            }
        }, new Action() {

            public final void run() {
                // Completion means every load was requested, not that the images have arrived.
                listener.downloadFinished();
            }
        });
    }
}
