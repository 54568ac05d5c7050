/*
 * Creation callback handed to InstanceCache for the presenter's question-image repository; run()
 * builds a new InMemoryQuestionImages on each call, and INSTANCE is the single object the
 * presenter passes.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository.InMemoryQuestionImages;

final class InMemoryImagesFactory implements InstanceCache.CreateInstance<InMemoryQuestionImages> {
    public static final InMemoryImagesFactory INSTANCE = new InMemoryImagesFactory();

    InMemoryImagesFactory() {
    }

    @Override
    public final InMemoryQuestionImages run() {
        return new InMemoryQuestionImages();
    }
}
