/*
 * Forwards every category lookup to a replaceable ICategoryMapper. Callers keep holding one object
 * while the actual mapping can be swapped through setCategoryMapper.
 */
package com.drabenex.preguntados.category.mapper;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public class CategoryMapper implements ICategoryMapper {

    /**
     * Null until setCategoryMapper is called; every delegating method dereferences it, so it must
     * be set before the first lookup.
     */
    private ICategoryMapper mapper;

    @Override
    public IQuestionCategoryMapper getByCategory(QuestionCategory category) {
        return mapper.getByCategory(category);
    }

    @Override
    public IQuestionCategoryMapper getByString(String category) {
        return mapper.getByString(category);
    }

    @Override
    public QuestionCategory getCategoryAtIndex(int index) {
        return mapper.getCategoryAtIndex(index);
    }

    @Override
    public ICharacterInfo getCharacterByCategory(QuestionCategory category) {
        return mapper.getCharacterByCategory(category);
    }

    @Override
    public int getIconByCategory(QuestionCategory category) {
        return mapper.getIconByCategory(category);
    }

    @Override
    public int getOrdinalByCategory(QuestionCategory category) {
        return mapper.getOrdinalByCategory(category);
    }

    @Override
    public IQuestionCategoryMapper[] getValues() {
        return mapper.getValues();
    }

    /**
     * Replacing the delegate changes the result of every later call on this instance, including
     * calls through references that were handed out earlier.
     */
    public void setCategoryMapper(ICategoryMapper mapper){
        this.mapper = mapper;
    }

}
