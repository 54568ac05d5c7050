/*
 * Converts a list of questions into the six-slot SelectableImages model, pairing each question's
 * id with its image URL in list order.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation;

import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.Question;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectableImagesMapper {

    public final SelectableImages mapFrom(List<Question> questions) {
        Intrinsics.checkParameterIsNotNull(questions, "questions");
        Iterable iterable = questions;
        // For a list the capacity hint is its size. The default of 10 applies only to iterables
        // that are not collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Question question = (Question) it.next();
            arrayList.add(new SelectableImage(question.getQuestionId(), question.getImageUrl()));
        }
        // Positions 0 to 5 fill the six slots. A list with fewer than six questions throws
        // IndexOutOfBoundsException, and any beyond the sixth are dropped; for example, seven
        // questions lose the last one.
        return new SelectableImages((SelectableImage) arrayList.get(0), (SelectableImage) arrayList.get(1), (SelectableImage) arrayList.get(2),
                (SelectableImage) arrayList.get(3), (SelectableImage) arrayList.get(4), (SelectableImage) arrayList.get(5));
    }

}
