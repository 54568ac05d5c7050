/*
 * Source of questions for a subject id, delivered as one list in a Single.
 */
package com.drabenex.triviaintro.domain.repository;

import com.drabenex.triviaintro.domain.model.Question;

import java.util.List;

import io.reactivex.Single;

public interface QuestionsRepository {
    Single<List<Question>> findQuestions(long j);
}
