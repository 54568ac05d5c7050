/*
 * Answers category lookups by delegating to the QuestionCategoryMapper enum, whose constant order
 * sets the index and ordinal used here.
 */
package com.drabenex.preguntados.category.mapper;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategoryMapper;

/**
 * The game's category mapper, which the application hands to CategoryMapper: the classic
 * categories of QuestionCategoryMapper, in their order, each with its character.
 */
public class BaseCategoryMapper implements ICategoryMapper {

    @Override
    public IQuestionCategoryMapper getByCategory(QuestionCategory category) {
        return QuestionCategoryMapper.getByCategory(category);
    }

    @Override
    public IQuestionCategoryMapper getByString(String category) {
        return QuestionCategoryMapper.getByString(category);
    }

    @Override
    public QuestionCategory getCategoryAtIndex(int index) {
        // The index follows the enum's declaration order and must be from 0 to values().length -
        // 1, or the array access throws.
        return QuestionCategoryMapper.values()[index].getCategory();
    }

    @Override
    public ICharacterInfo getCharacterByCategory(QuestionCategory category) {
        // The character is found by the category constant's name, so each category needs a
        // character with the same name.
        return Character.getByString(category.name());
    }

    @Override
    public int getIconByCategory(QuestionCategory category) {
        return QuestionCategoryMapper.getByCategory(category).getColouredIconResource();
    }

    @Override
    public int getOrdinalByCategory(QuestionCategory category) {
        // The mapper constant's ordinal, which is the same index that getCategoryAtIndex reads
        // from values().
        return QuestionCategoryMapper.getByCategory(category).ordinal();
    }

    @Override
    public IQuestionCategoryMapper[] getValues() {
        return QuestionCategoryMapper.values();
    }
}
