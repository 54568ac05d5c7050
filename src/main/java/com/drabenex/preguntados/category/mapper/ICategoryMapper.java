/*
 * Lookup contract that maps a question category, a string or an index to its category mapper,
 * character info, icon and ordinal. CategoryMapper implements it.
 */
package com.drabenex.preguntados.category.mapper;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public interface ICategoryMapper {

    IQuestionCategoryMapper getByCategory(QuestionCategory category);

    IQuestionCategoryMapper getByString(String category);

    QuestionCategory getCategoryAtIndex(int fromValue);

    ICharacterInfo getCharacterByCategory(QuestionCategory category);

    int getIconByCategory(QuestionCategory category);

    int getOrdinalByCategory(QuestionCategory category);

    IQuestionCategoryMapper[] getValues();

}
