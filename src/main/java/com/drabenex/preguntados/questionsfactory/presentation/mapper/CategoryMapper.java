/*
 * Forwards every ICategoryMapper call to a delegate set through setCategoryMapper, so the
 * implementation can be swapped while callers keep the same object. Until a delegate is set the
 * field is null, and any call throws NullPointerException.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mapper;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public class CategoryMapper implements ICategoryMapper {
    private ICategoryMapper mapper;

    /**
     * Replaces the delegate for every holder of this instance; CategoryMapperFactory.provide calls
     * it each time it hands out the shared mapper.
     */
    public void setCategoryMapper(ICategoryMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public IQuestionCategoryMapper getByString(String category) {
        return mapper.getByString(category);
    }

    @Override
    public int getOrdinalByCategory(QuestionCategory category) {
        return mapper.getOrdinalByCategory(category);
    }

    @Override
    public int getIconByCategory(QuestionCategory category) {
        return mapper.getIconByCategory(category);
    }

    @Override
    public IQuestionCategoryMapper[] getValues() {
        return mapper.getValues();
    }

    @Override
    public IQuestionCategoryMapper getByCategory(QuestionCategory category) {
        return mapper.getByCategory(category);
    }

    @Override
    public QuestionCategory getCategoryAtIndex(int index) {
        return mapper.getCategoryAtIndex(index);
    }

    @Override
    public ICharacterInfo getCharacterByCategory(QuestionCategory questionCategory) {
        return mapper.getCharacterByCategory(questionCategory);
    }

}
