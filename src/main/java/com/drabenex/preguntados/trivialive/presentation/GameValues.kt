package com.drabenex.preguntados.trivialive.presentation

import org.joda.time.DateTime

// The values that trivia live v1's game screen view model publishes (written from it).

data class Question(val id: Long, val text: String, val answers: List<String>, val category: String)

data class Teaser(val preShowDate: DateTime, val prizeAmount: Double)

data class RoundResult(val correctAnswer: Int, val selectedAnswer: Int?)

data class GameResult(val prize: Double, val winnerCount: Int, val rightAnswers: Int)
