/*
 * Keeps, in memory and in answer order, whether each image question answered during this object's
 * lifetime was right. answered appends to the list, and lastAnswer, amountCorrects,
 * amountIncorrect and getImageQuestionsAmount only read it. For example, after answered(true),
 * answered(false), answered(false) there are 1 correct, 2 incorrect and 3 in total, and lastAnswer
 * is false.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository;

import com.drabenex.preguntados.classic.single.domain.model.ImageQuestionAnswerRecordRepository;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InMemoryImageQuestionAnswerRecordRepository implements ImageQuestionAnswerRecordRepository {

    /**
     * Only answered adds elements, and always boxes a primitive, so no element is null and the
     * unboxing in the counting loops cannot fail.
     */
    private final List<Boolean> answeredRecord = new ArrayList<>();

    @Override
    public void answered(boolean isCorrect) {
        this.answeredRecord.add(isCorrect);
    }

    @Override
    public Boolean lastAnswer() {
        // Returns null when nothing has been answered yet, so callers must handle a null Boolean.
        return CollectionsKt.lastOrNull(this.answeredRecord);
    }

    @Override
    public int amountIncorrect() {
        Iterable<Boolean> records = this.answeredRecord;
        // An empty list returns 0 at once, without creating an iterator.
        if (records instanceof Collection && ((Collection<Boolean>) records).isEmpty()) {
            return 0;
        } else {
            int count = 0;
            Iterator<Boolean> iterator = records.iterator();

            do {
                if (!iterator.hasNext()) {
                    return count;
                }

                Boolean element = iterator.next();
                if (!element) {
                    ++count;
                    // A negative count means the int wrapped past Integer.MAX_VALUE;
                    // throwCountOverflow raises an exception instead of returning a wrong total.
                    if (count < 0) {
                        // count overflow
                        CollectionsKt.throwCountOverflow();
                    }
                }
            } while (true);
        }
    }

    @Override
    public int amountCorrects() {
        Iterable<Boolean> records = this.answeredRecord;
        if (records instanceof Collection && ((Collection<Boolean>) records).isEmpty()) {
            return 0;
        } else {
            int count = 0;
            Iterator<Boolean> iterator = records.iterator();

            do {
                if (!iterator.hasNext()) {
                    return count;
                }

                Boolean element = iterator.next();
                if (element) {
                    ++count;
                    if (count < 0) {
                        // count overflow
                        CollectionsKt.throwCountOverflow();
                    }
                }
            } while (true);
        }
    }

    @Override
    public int getImageQuestionsAmount() {
        return this.answeredRecord.size();
    }
}
