package com.drabenex.preguntados.singlemode.infrastructure.dto;

/**
 * The answer QuestionsClient.getQuestions is typed with (unversioned build); nothing reads it.
 */
public class SinglePlayerQuestionsResponse {
}
