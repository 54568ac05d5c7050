/*
 * Custom FrameLayout that shows one reward tier box: an image chosen by tier, a label with tier
 * text and color, and a row of reward views. The constructor inflates the layout into itself, and
 * the three child views are looked up lazily by id. setCategory drives everything: it appends one
 * reward view per reward, then sets the icon through CategoryBoxResource and the label through
 * CategoryFontResource. Subclasses change how each reward looks by overriding createRewardView.
 */
package com.drabenex.preguntados.classic.tournament.presentation.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.extensions.UIBindingsKt;
import com.drabenex.preguntados.classic.tournament.presentation.reward.RewardBoxView;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class CategoryRewardBoxView extends FrameLayout {

    /**
     * Lazy defers each lookup until first use, which happens after the constructor has inflated
     * the layout that holds these ids.
     */
    private final Lazy image$delegate = UIBindingsKt.bind(this, R.id.categoryBoxIcon);
    private final Lazy rewardsView$delegate = UIBindingsKt.bind(this, R.id.categoryBoxRewards);
    private final Lazy boxLabel$delegate = UIBindingsKt.bind(this, R.id.categoryBoxLabel);

    public CategoryRewardBoxView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CategoryRewardBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CategoryRewardBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private final ImageView getImage() {
        return (ImageView) this.image$delegate.getValue();
    }

    private final LinearLayout getRewardsView() {
        return (LinearLayout) this.rewardsView$delegate.getValue();
    }

    private final void inflateView(Context context) {
        View.inflate(context, R.layout.classic_tournament_reward_box, this);
    }

    private final void setRewards(List<Reward> list) {
        for (Reward reward : list) {
            addReward(reward);
        }
    }

    private final void addReward(Reward reward) {
        addRewardView(createRewardView(reward));
    }

    private final void addRewardView(RewardBoxView view) {
        getRewardsView().addView(view);
    }

    /**
     * Overridable factory called once per reward; the returned view is added to the rewards
     * container in list order.
     */
    public RewardBoxView createRewardView(Reward reward) {
        Context context = getContext();
        RewardBoxView rewardBoxView = new RewardBoxView(context);
        rewardBoxView.setReward(reward);
        return rewardBoxView;
    }

    private final void setRewardIcon(Category category) {
        CategoryBoxResource resource = resolveBoxResource(category.getType());
        ImageView image = getImage();
        Drawable loadIconDrawable = loadIconDrawable(resource);
        image.setImageDrawable(loadIconDrawable);
    }

    private final CategoryBoxResource resolveBoxResource(Category.Type type) {
        return CategoryBoxResource.Companion.getResourceByName(type.toString());
    }

    private final Drawable loadIconDrawable(CategoryBoxResource categoryBoxResource) {
        return ContextCompat.getDrawable(getContext(), categoryBoxResource.getIcon());
    }

    private final TextView getBoxLabel() {
        return (TextView) this.boxLabel$delegate.getValue();
    }

    private final void bindLabel(Context context, Category category) {
        // valueOf throws IllegalArgumentException when the type name has no CategoryFontResource
        // constant, whereas the icon lookup falls back to BRONZE for an unknown name.
        CategoryFontResource valueOf = CategoryFontResource.valueOf(category.getType().name());
        getBoxLabel().setText(context.getString(valueOf.getText()));
        getBoxLabel().setTextColor(ContextCompat.getColor(context, valueOf.getColor()));
    }

    /**
     * Steps run as rewards, then icon, then label; only the rewards accumulate across calls, while
     * the icon and label are replaced each time.
     */
    public final void setCategory(Category category) {
        setRewards(category.getReward());
        setRewardIcon(category);
        Context context = getContext();
        bindLabel(context, category);
    }

    public CategoryRewardBoxView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: bit 2 of mask substitutes null for attrs and bit 4
        // substitutes 0 for defStyle, so the one-argument constructor's mask 6 yields (context,
        // null, 0) and the two-argument one's mask 4 yields (context, attrs, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
