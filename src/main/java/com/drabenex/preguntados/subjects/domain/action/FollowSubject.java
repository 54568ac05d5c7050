/*
 * Marks one subject id as followed by putting it in the followed-subject repository;
 * UnfollowSubject removes ids from that kind of repository.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.FollowedSubjectRepository;

import io.reactivex.Completable;

public final class FollowSubject {
    private final FollowedSubjectRepository followedSubjectRepository;

    public FollowSubject(FollowedSubjectRepository followedSubjectRepository) {
        this.followedSubjectRepository = followedSubjectRepository;
    }

    public final Completable invoke(long subjectId) {
        return followedSubjectRepository.put(subjectId);
    }
}
