/*
 * Records or withdraws a dislike for a single subject id in the disliked-subject repository.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.DislikedSubjectRepository;

import io.reactivex.Completable;

public final class DislikeSubject {
    private final DislikedSubjectRepository dislikedSubjectRepository;

    public DislikeSubject(DislikedSubjectRepository dislikedSubjectRepository) {
        this.dislikedSubjectRepository = dislikedSubjectRepository;
    }

    public final Completable invoke(long subjectId) {
        return dislikedSubjectRepository.put(subjectId);
    }

    /**
     * Has the same effect as RemoveDislikedSubject.invoke, since both call remove on the
     * disliked-subject repository with the given id.
     */
    public final Completable remove(long subjectId) {
        return dislikedSubjectRepository.remove(subjectId);
    }
}
