/*
 * Withdraws a dislike by removing the subject id from the disliked-subject repository, the same as
 * DislikeSubject.remove, and returns the repository's Completable unchanged.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.DislikedSubjectRepository;

import io.reactivex.Completable;

public final class RemoveDislikedSubject {

    private final DislikedSubjectRepository dislikedSubjectRepository;

    public RemoveDislikedSubject(DislikedSubjectRepository dislikedSubjectRepository) {
        this.dislikedSubjectRepository = dislikedSubjectRepository;
    }

    public final Completable invoke(long subjectId) {
        return dislikedSubjectRepository.remove(subjectId);
    }
}
