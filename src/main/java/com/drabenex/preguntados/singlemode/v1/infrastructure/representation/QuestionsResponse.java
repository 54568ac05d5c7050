package com.drabenex.preguntados.singlemode.v1.infrastructure.representation;

/**
 * A question of GameResponse's "questions"; nothing reads its fields.
 */
public class QuestionsResponse {
}
