/*
 * Builds a panel of six category cells and fills each one from a list of category performance
 * entries. Construction inflates the layout, finds the inner container and adds one
 * CategoryPerformanceView per entry of sCategoryMapper, each with equal weight. bind then walks
 * the same indices, so the child at position i always shows category sCategoryMapper[i]. It uses
 * the first matching list entry for that category, or a blank CategoryPerformance when there is
 * none.
 */
package com.drabenex.preguntados.profile.tabs.performance.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.profile.tabs.performance.model.CategoryPerformance;

import java.util.List;

public class CategoriesPerformanceView extends LinearLayout {

    /**
     * Maps cell position to category number; its length sets how many cells are created and how
     * many are bound.
     */
    private static int[] sCategoryMapper = {0, 1, 2, 3, 4, 5};

    private LinearLayout mCategoryContainer;

    public CategoriesPerformanceView(Context context) {
        super(context);
        initView(context);
    }

    public CategoriesPerformanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_new_profile_performance_categories, this);

        mCategoryContainer = (LinearLayout) findViewById(R.id.profile_performance_category_container);

        setupCategoryViews();
    }

    protected void setupCategoryViews() {

        setOrientation(LinearLayout.VERTICAL);
        // The weight sum equals the cell count, so each cell with weight 1 gets an equal share of
        // the space, here one sixth.
        mCategoryContainer.setWeightSum(sCategoryMapper.length);

        for (int i = 0; i < sCategoryMapper.length; i++) {
            CategoryPerformanceView categoryView = new CategoryPerformanceView(getContext());
            categoryView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1));
            mCategoryContainer.addView(categoryView);
        }

    }

    public void bind(List<CategoryPerformance> categoriesPerformance) {

        for (int i = 0; i < sCategoryMapper.length; i++) {
            bindCategory(i, categoriesPerformance);
        }

    }

    private void bindCategory(int index, List<CategoryPerformance> categoryPerformances) {

        int category = sCategoryMapper[index];

        // The cast holds only because setupCategoryViews added exactly these views at these
        // positions during construction.
        CategoryPerformanceView categoryView = (CategoryPerformanceView) mCategoryContainer.getChildAt(index);

        CategoryPerformance categoryPerformance = findCategoryPerformanceByCategory(categoryPerformances, category);
        if (categoryPerformance != null) {
            categoryView.bind(categoryPerformance);
        } else {
            // If the list has no entry for this category, the cell is still bound, using a
            // performance object built from the category alone.
            categoryView.bind(new CategoryPerformance(category));
        }
    }

    /**
     * Linear search that returns the first entry whose category matches, or null if there is none;
     * later duplicates are ignored, and the list must not be null.
     */
    public static CategoryPerformance findCategoryPerformanceByCategory(List<CategoryPerformance> categoryPerformances,
            int category) {

        CategoryPerformance result = null;

        for (CategoryPerformance categoryPerformance : categoryPerformances) {
            if (categoryPerformance.getCategory() == category) {
                result = categoryPerformance;
                break;
            }
        }

        return result;

    }

}
