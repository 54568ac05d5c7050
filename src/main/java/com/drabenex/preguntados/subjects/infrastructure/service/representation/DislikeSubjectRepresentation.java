package com.drabenex.preguntados.subjects.infrastructure.service.representation;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the dislike request: the subject's id.
 */
public final class DislikeSubjectRepresentation {

    @SerializedName("subject_id")
    private final long subjectId;

    public DislikeSubjectRepresentation(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getSubjectId() {
        return subjectId;
    }
}
