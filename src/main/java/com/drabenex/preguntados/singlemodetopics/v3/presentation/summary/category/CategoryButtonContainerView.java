/*
 * Shows one category button row per summary as children of a LinearLayout. Each setButtons call
 * rebuilds all the rows and pairs each summary with its category's attempts, taken from the
 * player's attempts.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

public final class CategoryButtonContainerView extends LinearLayout {
    private HashMap _$_findViewCache;

    /**
     * Delegates to PlayerAttempts.getCategoryAttempts and hands on whatever it returns, null
     * included; the item view treats null as no attempts data.
     */
    private final CategoryAttempts findCategoryAttempts(Category category, PlayerAttempts playerAttempts) {
        return playerAttempts.getCategoryAttempts(category);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public CategoryButtonContainerView(Context context, AttributeSet attributeSet) {
        // Worked: mask 4 gives (4 & 4) = 4, which is non-zero, so the bridge sets defStyleAttr to
        // 0 whatever value is passed in its place.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Removes every existing child first, so repeated calls replace the rows rather than append to
     * them; then adds one new item per summary in list order. An empty list leaves the container
     * empty. The list must be non-null, and playerAttempts is dereferenced for each summary, so it
     * must be non-null whenever the list has entries.
     */
    public final void setButtons(List<CategorySummary> list, PlayerAttempts playerAttempts) {
        removeAllViews();
        for (CategorySummary categorySummary : list) {
            Context context = getContext();
            CategoryButtonItemView categoryButtonItemView = new CategoryButtonItemView(context);
            categoryButtonItemView.setCategorySummary(categorySummary, findCategoryAttempts(categorySummary.getCategory(), playerAttempts));
            addView(categoryButtonItemView);
        }
    }

    public CategoryButtonContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Kotlin default-argument bridge: bit 4 of the mask means defStyleAttr was omitted
    public CategoryButtonContainerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
