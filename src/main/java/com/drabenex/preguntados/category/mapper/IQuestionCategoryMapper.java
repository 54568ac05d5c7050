/*
 * Describes how one question category is presented: the category itself plus resource ids for its
 * coloured icon, header colour, name and text colour, with getValues returning the full set of
 * these mappers.
 */
package com.drabenex.preguntados.category.mapper;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public interface IQuestionCategoryMapper {

    QuestionCategory getCategory();

    int getColouredIconResource();

    int getHeaderColorResource();

    int getNameResource();

    int getTextColorResource();

    IQuestionCategoryMapper[] getValues();
}
