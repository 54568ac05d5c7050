/*
 * Caches images by question id, with add, lookup, removal, clear and a count.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question;

import android.graphics.Bitmap;

public interface QuestionImagesRepository {

    void add(long questionId, Bitmap bitmap);

    Bitmap find(long questionId);

    void remove(long questionId);

    void clear();

    int size();
}
