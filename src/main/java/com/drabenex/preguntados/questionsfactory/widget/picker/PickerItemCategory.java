/*
 * Wraps a question category so ItemPickerDialog can draw it as a row. The icon and name are not
 * stored: each getter asks the given CategoryMapper again, so a row always shows what the mapper
 * returns when it is drawn. getCategory hands the picked category back to whoever handles the
 * selection.
 */
package com.drabenex.preguntados.questionsfactory.widget.picker;

import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

/**
 * A category of the suggest-question category picker: its coloured icon and name.
 */
public class PickerItemCategory implements PickerItem {

    private final CategoryMapper categoryMapper;
    private final QuestionCategory category;

    public PickerItemCategory(CategoryMapper categoryMapper, QuestionCategory category) {
        this.categoryMapper = categoryMapper;
        this.category = category;
    }

    public QuestionCategory getCategory() {
        return category;
    }

    @Override
    public int getIconResource() {
        return categoryMapper.getIconByCategory(category);
    }

    @Override
    public int getNameResource() {
        // The name comes from the mapper's category entry, while the icon comes from a separate
        // mapper call.
        return categoryMapper.getByCategory(category).getNameResource();
    }
}
