/*
 * Stops following a subject by removing its id from the followed-subject repository, undoing
 * FollowSubject, and returns the repository's Completable for the caller to subscribe to.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.FollowedSubjectRepository;

import io.reactivex.Completable;

public final class UnfollowSubject {

    private final FollowedSubjectRepository followedSubjectRepository;

    public UnfollowSubject(FollowedSubjectRepository followedSubjectRepository) {
        this.followedSubjectRepository = followedSubjectRepository;
    }

    public final Completable invoke(long subjectId) {
        return followedSubjectRepository.remove(subjectId);
    }
}
