/*
 * Draws six crown images, one per question category, and marks as won the categories it is given.
 * `init` builds a map from the category at each mapper index 0–5 to a crown view id. `setCrowns`
 * uses this map to reset every crown to its unchecked image and then check the listed ones. It
 * also builds a spoken summary of the won categories. `init` is skipped in the layout editor
 * preview.
 */
package com.drabenex.preguntados.ui.game.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryCrownsView extends LinearLayout {
    /**
     * Keys come from `mCategoryMapper.getCategoryAtIndex`, in index order 0 to 5, and each is
     * paired with the crown id crown_01 to crown_06.
     */
    private HashMap<QuestionCategory, Integer> sMapper;
    CategoryMapper mCategoryMapper;

    public CategoryCrownsView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init();
        }
    }

    public CategoryCrownsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init();
        }
    }

    public void init() {
        sMapper = new HashMap<QuestionCategory, Integer>();
        mCategoryMapper = CategoryMapperFactory.provide();
        sMapper.put(mCategoryMapper.getCategoryAtIndex(5), R.id.crown_06);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(4), R.id.crown_05);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(3), R.id.crown_04);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(2), R.id.crown_03);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(1), R.id.crown_02);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(0), R.id.crown_01);
    }

    /**
     * Null or empty input leaves all six crowns unchecked.
     */
    public void setCrowns(List<QuestionCategory> categories) {

        // Every crown is reset before any is checked, so a category missing from `categories`
        // never keeps a checked image from an earlier call.
        for (Map.Entry<QuestionCategory, Integer> entry : sMapper.entrySet()) {
            ImageView crown = findViewById(entry.getValue());
            int source = mCategoryMapper.getCharacterByCategory(entry.getKey()).getCrownCharacterUncheckedResource();
            crown.setImageResource(source);
        }

        String contentDescription = getContext().getString(R.string.crown_plural) + ": ";

        if (categories != null) {
            for (QuestionCategory category : categories) {
                // Categories with no crown slot are skipped. A category listed twice is checked
                // again and named twice.
                if (sMapper.get(category) != null) {
                    ImageView crown = findViewById(sMapper.get(category));
                    contentDescription += getContext().getString(mCategoryMapper.getByCategory(category).getNameResource()) + ", ";
                    crown.setImageResource(mCategoryMapper.getCharacterByCategory(category).getCrownCharacterCheckedResource());
                }
            }

            // Each named category adds ", ", so cutting at the last comma drops the trailing
            // separator. For example, "Crowns: Art, Sports, " becomes "Crowns: Art, Sports".
            if (contentDescription.lastIndexOf(",") != -1) {
                contentDescription = contentDescription.substring(0, contentDescription.lastIndexOf(","));
            } else {
                contentDescription += " 0";
            }

        } else {
            contentDescription += " 0";
        }

        setContentDescription(contentDescription);
    }
}
