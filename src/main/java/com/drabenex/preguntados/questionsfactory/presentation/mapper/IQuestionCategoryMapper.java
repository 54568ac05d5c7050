/*
 * Display data for one category: name string, coloured icon, header and text colour resource ids,
 * the category itself, and all entries.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mapper;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public interface IQuestionCategoryMapper {
    int getNameResource();

    int getColouredIconResource();

    QuestionCategory getCategory();

    IQuestionCategoryMapper[] getValues();

    int getHeaderColorResource();

    int getTextColorResource();

}
