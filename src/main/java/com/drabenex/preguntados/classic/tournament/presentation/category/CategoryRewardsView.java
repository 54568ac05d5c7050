/*
 * Shows up to three tier boxes, gold, silver and bronze, each a CategoryRewardBoxView taken lazily
 * from the inflated layout by id. showRewards searches the category list once per tier and hands
 * each found category to the matching box, which fills in its rewards, icon and label. The three
 * searches are independent, so the list may hold the tiers in any order, and the list itself is
 * only read.
 */
package com.drabenex.preguntados.classic.tournament.presentation.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.extensions.UIBindingsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CategoryRewardsView extends FrameLayout {

    /**
     * Each box is resolved on first access, after the constructor has inflated the layout; the ids
     * must refer to CategoryRewardBoxView instances or the cast fails.
     */
    private final Lazy goldRewardBox$delegate = UIBindingsKt.bind(this, R.id.goldBoxContainer);
    private final Lazy silverRewardBox$delegate = UIBindingsKt.bind(this, R.id.silverBoxContainer);
    private final Lazy bronzeRewardBox$delegate = UIBindingsKt.bind(this, R.id.bronzeBoxContainer);

    public CategoryRewardsView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CategoryRewardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CategoryRewardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private final CategoryRewardBoxView getGoldRewardBox() {
        return (CategoryRewardBoxView) this.goldRewardBox$delegate.getValue();
    }

    private final CategoryRewardBoxView getSilverRewardBox() {
        return (CategoryRewardBoxView) this.silverRewardBox$delegate.getValue();
    }

    private final CategoryRewardBoxView getBronzeRewardBox() {
        return (CategoryRewardBoxView) this.bronzeRewardBox$delegate.getValue();
    }

    public final void inflateView(Context context) {
        View.inflate(context, R.layout.classic_tournament_category_rewards, this);
    }

    /**
     * A box is filled and made visible only when its type is present. Missing
     * types keep the visibility set by the layout, and boxes shown earlier are never hidden here.
     * A repeated call appends the rewards again, since setCategory does not clear them.
     */
    public final void showRewards(List<Category> categories) {
        // With an empty list all three searches return null and nothing changes.
        Category findCategory = findCategory(categories, Category.Type.GOLD);
        if (findCategory != null) {
            getGoldRewardBox().setCategory(findCategory);
            getGoldRewardBox().setVisibility(View.VISIBLE);
        }
        Category findCategory2 = findCategory(categories, Category.Type.SILVER);
        if (findCategory2 != null) {
            getSilverRewardBox().setCategory(findCategory2);
            getSilverRewardBox().setVisibility(View.VISIBLE);
        }
        Category findCategory3 = findCategory(categories, Category.Type.BRONZE);
        if (findCategory3 != null) {
            getBronzeRewardBox().setCategory(findCategory3);
            getBronzeRewardBox().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear scan returning the first category whose type equals the given one by identity, or
     * null when none matches; later duplicates of the same type are ignored. For [SILVER, GOLD,
     * SILVER] and SILVER it stops at index 0.
     */
    private final Category findCategory(List<Category> list, Category.Type type) {
        Object category;
        Iterator<Category> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                category = null;
                break;
            }
            category = it.next();
            if (((Category) category).getType() == type) {
                break;
            }
        }
        return (Category) category;
    }

    public CategoryRewardsView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask nulls attrs and bit 4 zeroes defStyle, matching the masks 6 and 4 passed
        // by the shorter constructors.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
