/*
 * Holds the empty subject list that FetchSubjects uses as its fallback for empty or failed
 * results.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.Subject;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FetchSubjectsKt {

    static final List<Subject> DEFAULT_SUBJECTS = CollectionsKt.emptyList();
}
