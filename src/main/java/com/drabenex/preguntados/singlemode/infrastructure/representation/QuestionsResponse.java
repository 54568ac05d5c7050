package com.drabenex.preguntados.singlemode.infrastructure.representation;

/**
 * A question of GameResponse's "questions"; nothing reads its fields.
 */
public class QuestionsResponse {
}
