/*
 * Custom FrameLayout that shows a category's trophy image above a row of reward views, without a
 * label. Unlike the box view it has no single entry point: callers fill it through setRewards and,
 * separately, setRewardIcon with a category type. The constructor calls the overridable
 * inflateView, and createRewardView decides how each reward is drawn, which lets subclasses change
 * both layout and reward style.
 */
package com.drabenex.preguntados.classic.tournament.presentation.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.extensions.UIBindingsKt;
import com.drabenex.preguntados.classic.tournament.presentation.reward.RewardView;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class CategoryRewardView extends FrameLayout {

    /**
     * Looked up lazily, so the ids must exist in whichever layout inflateView inflates, including
     * a subclass's.
     */
    private final Lazy image$delegate = UIBindingsKt.bind(this, R.id.categoryIcon);
    private final Lazy rewardsView$delegate = UIBindingsKt.bind(this, R.id.categoryRewards);

    public CategoryRewardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CategoryRewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CategoryRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private final ImageView getImage() {
        return (ImageView) this.image$delegate.getValue();
    }

    private final LinearLayout getRewardsView() {
        return (LinearLayout) this.rewardsView$delegate.getValue();
    }

    /**
     * Runs from the superclass constructor, before any subclass field initializers, so an override
     * must not rely on subclass state.
     */
    public void inflateView(Context context) {
        View.inflate(context, R.layout.classic_tournament_category_reward, this);
    }

    /**
     * Appends one view per reward in list order without clearing earlier ones; an empty list adds
     * nothing.
     */
    public final void setRewards(List<Reward> rewards) {
        for (Reward reward : rewards) {
            addReward(reward);
        }
    }

    private final void addReward(Reward reward) {
        addRewardView(createRewardView(reward));
    }

    private final void addRewardView(RewardView view) {
        getRewardsView().addView(view);
    }

    public RewardView createRewardView(Reward reward) {
        Context context = getContext();
        RewardView rewardView = new RewardView(context);
        rewardView.setReward(reward);
        return rewardView;
    }

    /**
     * Resolves the trophy through CategoryTrophyResource by the type's toString, matched
     * case-insensitively.
     */
    public void setRewardIcon(Category.Type categoryType) {
        CategoryTrophyResource resource = resolveTrophyResource(categoryType);
        ImageView image = getImage();
        Drawable loadIconDrawable = loadIconDrawable(resource);
        image.setImageDrawable(loadIconDrawable);
    }

    private final CategoryTrophyResource resolveTrophyResource(Category.Type type) {
        return CategoryTrophyResource.Companion.getResourceByName(type.toString());
    }

    private final Drawable loadIconDrawable(CategoryTrophyResource categoryTrophyResource) {
        return ContextCompat.getDrawable(getContext(), categoryTrophyResource.getIcon());
    }

    public CategoryRewardView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyle with 0; mask 6 from
        // the one-argument constructor gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
