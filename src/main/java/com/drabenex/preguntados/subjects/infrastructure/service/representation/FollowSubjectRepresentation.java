package com.drabenex.preguntados.subjects.infrastructure.service.representation;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the follow request: the subject's id.
 */
public final class FollowSubjectRepresentation {

    @SerializedName("subject_id")
    private final long subjectId;

    public FollowSubjectRepresentation(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getSubjectId() {
        return subjectId;
    }
}
