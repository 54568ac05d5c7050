package com.drabenex.preguntados.questionsfactory.dto.enums;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.IQuestionCategoryMapper;

/**
 * The six classic question categories with their icon, colour and name, the same resources that the
 * questions factory's CategoryResourceProvider gives each category. The colour is the header's
 * background and the colour of the category's figures. The topic modes' CAT_01..CAT_06 have no
 * entry: looking them up gives null.
 */
public enum QuestionCategoryMapper implements IQuestionCategoryMapper {
    ENTERTAINMENT(QuestionCategory.ENTERTAINMENT, R.drawable.entertainment_icon, R.color.entertainment, R.string.trivia_cat_05),
    ARTS(QuestionCategory.ARTS, R.drawable.art_icon, R.color.arts, R.string.trivia_cat_03),
    SPORTS(QuestionCategory.SPORTS, R.drawable.sport_icon, R.color.sports, R.string.trivia_cat_04),
    HISTORY(QuestionCategory.HISTORY, R.drawable.history_icon, R.color.history, R.string.trivia_cat_01),
    SCIENCE(QuestionCategory.SCIENCE, R.drawable.science_icon, R.color.science, R.string.trivia_cat_06),
    GEOGRAPHY(QuestionCategory.GEOGRAPHY, R.drawable.geography_icon, R.color.geography, R.string.trivia_cat_02);

    private final QuestionCategory category;
    private final int iconResource;
    private final int colorResource;
    private final int nameResource;

    QuestionCategoryMapper(QuestionCategory category, int iconResource, int colorResource, int nameResource) {
        this.category = category;
        this.iconResource = iconResource;
        this.colorResource = colorResource;
        this.nameResource = nameResource;
    }

    public static QuestionCategoryMapper getByCategory(QuestionCategory category) {
        for (QuestionCategoryMapper mapper : values()) {
            if (mapper.category == category) {
                return mapper;
            }
        }
        return null;
    }

    /**
     * The name is matched without regard to case, as Character.getByString does.
     */
    public static QuestionCategoryMapper getByString(String name) {
        for (QuestionCategoryMapper mapper : values()) {
            if (mapper.category.name().equalsIgnoreCase(name)) {
                return mapper;
            }
        }
        return null;
    }

    @Override
    public QuestionCategory getCategory() {
        return category;
    }

    @Override
    public int getColouredIconResource() {
        return iconResource;
    }

    @Override
    public int getHeaderColorResource() {
        return colorResource;
    }

    @Override
    public int getNameResource() {
        return nameResource;
    }

    @Override
    public int getTextColorResource() {
        return colorResource;
    }

    @Override
    public IQuestionCategoryMapper[] getValues() {
        return values();
    }
}
