/*
 * Maps a QuestionCategory, its text form or a position to category display data, icons, ordinals
 * and character info. CategoryMapper implements it by forwarding each call to a swappable
 * delegate.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mapper;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public interface ICategoryMapper {
        IQuestionCategoryMapper getByString(String category);

        int getOrdinalByCategory(QuestionCategory category);

        int getIconByCategory(QuestionCategory category);

        IQuestionCategoryMapper[] getValues();

        IQuestionCategoryMapper getByCategory(QuestionCategory category);

        QuestionCategory getCategoryAtIndex(int index);

        ICharacterInfo getCharacterByCategory(QuestionCategory questionCategory);
}
