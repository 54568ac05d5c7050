/*
 * Abstracts storing, reading, removing and clearing question bitmaps keyed by question id, plus a
 * size query.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import android.graphics.Bitmap;

public interface InMemoryQuestionImagesContract {
    void clear();

    Bitmap get(long questionId);

    void remove(long questionId);

    void set(long questionId, Bitmap bitmap);

    int size();
}
