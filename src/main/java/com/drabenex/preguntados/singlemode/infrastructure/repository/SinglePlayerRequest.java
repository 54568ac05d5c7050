package com.drabenex.preguntados.singlemode.infrastructure.repository;

/**
 * The body QuestionsClient.getQuestions is typed with (unversioned build); nothing builds it.
 */
public class SinglePlayerRequest {
}
