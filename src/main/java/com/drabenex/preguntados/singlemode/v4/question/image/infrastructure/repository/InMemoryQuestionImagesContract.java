/*
 * Operations for an in-memory bitmap store keyed by long ids, implemented by
 * InMemoryQuestionImages.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import android.graphics.Bitmap;

public interface InMemoryQuestionImagesContract {
    void clear();

    Bitmap get(long key);

    void remove(long key);

    void set(long key, Bitmap bitmap);

    int size();
}
