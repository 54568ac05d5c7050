/*
 * Converts a list of question images into the fixed six-image group used by the image-selection
 * screen. Each image keeps its question id as its id and keeps its image URL.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage

class SelectableImagesMapper {

    fun mapFrom(questionImages: List<QuestionImage>): SelectableImages {
        val selectableImages =
            questionImages.map { questionImage ->
                mapQuestionImage(
                    questionImage
                )
            }
        // Positions 0 to 5 fill first to sixth in list order. Fewer than six images throws
        // IndexOutOfBoundsException, and any image after the sixth is dropped.
        return SelectableImages(
            first = selectableImages[0],
            second = selectableImages[1],
            third = selectableImages[2],
            fourth = selectableImages[3],
            fifth = selectableImages[4],
            sixth = selectableImages[5]
        )
    }

    private fun mapQuestionImage(question: QuestionImage): SelectableImage =
        SelectableImage(
            id = question.questionId,
            imageUrl = question.imageUrl
        )
}
