/*
 * Holds string keys for image-question feedback; SendImageQuestionFeedback saves
 * FEEDBACK_RESPONSE_FLAG as true, and the two tags are also grouped in one list.
 */
package com.drabenex.preguntados.classic.single.domain.action

const val IMAGE_QUESTION_FEEDBACK_TOGGLE = "question_image_feedback_enabled"
const val FEEDBACK_RESPONSE_FLAG = "user_sent_image_question_feedback"
const val IMAGE_QUESTION_FEEDBACK_MOL_TAG = "IMAGE_QUESTION_FEEDBACK_MOL"
const val IMAGE_QUESTION_FEEDBACK_LOM_TAG = "IMAGE_QUESTION_FEEDBACK_LOM"

val imageQuestionFeedbackTags = listOf(IMAGE_QUESTION_FEEDBACK_MOL_TAG, IMAGE_QUESTION_FEEDBACK_LOM_TAG)
