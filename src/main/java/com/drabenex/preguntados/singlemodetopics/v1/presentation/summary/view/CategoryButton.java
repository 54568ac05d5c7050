/*
 * Builds a category button by inflating view_single_mode_topics_button into itself, then styling
 * its children from the CategoryButton XML attributes. Child views are found lazily, once each,
 * through the getters. setCategorySummary chooses one of two ViewSwitcher pages. The in-progress
 * page shows the reward icon and amount. The collected page shows the completed icon and the
 * earned amount, and the shared amount text is replaced by a "collected" label.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward.RewardResource;
import com.drabenex.preguntados.widgets.LinearButton;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CategoryButton extends ConstraintLayout {

    // Child views are looked up lazily on first access
    private final Lazy<ImageView> categoryImageViewLazy = LazyKt.lazy(() -> (ImageView) findViewById(R.id.category_icon));
    /**
     * The lazy lookups matter because field initialisers run before the constructor inflates the
     * layout. An eager findViewById here would return null.
     */
    private final Lazy<TextView> rewardAmountLazy = LazyKt.lazy(() -> (TextView) findViewById(R.id.reward_amount));
    private final Lazy<LinearButton> playLinearButtonLazy = LazyKt.lazy(() -> (LinearButton) findViewById(R.id.play_button));
    private final Lazy<View> categoryContainerLazy = LazyKt.lazy(() -> findViewById(R.id.single_mode_topic_category));
    private final Lazy<View> categoryIconFrameLazy = LazyKt.lazy(() -> findViewById(R.id.category_icon_frame));
    private final Lazy<ViewSwitcher> viewSwitcherLazy = LazyKt.lazy(() -> (ViewSwitcher) findViewById(R.id.view_switcher));
    private final Lazy<ImageView> categoryIconCompletedLazy = LazyKt.lazy(() -> (ImageView) findViewById(R.id.category_icon_completed));
    private final Lazy<TextView> rewardAmountEarnedLazy = LazyKt.lazy(() -> (TextView) findViewById(R.id.reward_amount_earned));
    private final Lazy<TextView> playTextViewLazy = LazyKt.lazy(() -> (TextView) findViewById(R.id.play_text_view));
    private final Lazy<ImageView> inProgressRewardIconLazy = LazyKt.lazy(() -> (ImageView) findViewById(R.id.reward_icon));
    private final Lazy<ImageView> completedRewardIconLazy = LazyKt.lazy(() -> (ImageView) findViewById(R.id.reward_icon_completed));
    /**
     * Used only by _$_findCachedViewById and _$_clearFindViewByIdCache, not by the lazy getters
     * above.
     */
    private HashMap cachedViews;

    public CategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come before applyStyleAttributes, because that method reaches the
        // inflated children through the lazy getters.
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button, this, true);
        applyStyleAttributes(attrs);
    }

    public final void setCategorySummary(CategorySummary summary) {

        // Each call rewrites the icon, texts and switcher page, so the same button can move
        // between states when given a new summary.
        if (summary.isCollected()) {
            showCollectedSummary(summary);
        } else {
            showInProgressSummary(summary);
        }
    }

    private void showCollectedSummary(CategorySummary summary) {
        setRewardIcon(getCompletedRewardIcon(), summary.getReward().getType());
        // In the collected state, the in-progress amount view shows the collected label, while the
        // number goes to rewardAmountEarned on the other page.
        getRewardAmount().setText(getContext().getString(R.string.topics_reward_collected));
        displayCollectedView();
        setEarnedRewardAmount(summary);
    }

    private void showInProgressSummary(CategorySummary summary) {
        setRewardIcon(getInProgressRewardIcon(), summary.getReward().getType());
        displayInProgressView();
        setRewardAmount(summary);
    }

    private void setRewardAmount(CategorySummary summary) {
        getRewardAmount().setText(String.valueOf(summary.getReward().getAmount()));
    }

    private void displayInProgressView() {
        // Child 0 of the ViewSwitcher is the in-progress page, and child 1 is the collected page.
        getViewSwitcher().setDisplayedChild(0);
    }

    private void setEarnedRewardAmount(CategorySummary summary) {
        getRewardAmountEarned().setText(String.valueOf(summary.getReward().getAmount()));
    }

    private void displayCollectedView() {
        getViewSwitcher().setDisplayedChild(1);
    }

    private void setRewardIcon(ImageView imageView, String reward) {
        // The reward type string is mapped to a RewardResource, and that resource's event icon is
        // loaded through AppCompatResources.
        imageView.setImageDrawable(loadRewardDrawable(findRewardResource(reward)));
    }

    private RewardResource findRewardResource(String reward) {
        return RewardResource.Companion.getResourceByName(reward);
    }

    private Drawable loadRewardDrawable(RewardResource rewardResource) {
        return AppCompatResources.getDrawable(getContext(), rewardResource.getEventIcon());
    }

    private void applyStyleAttributes(AttributeSet attributeSet) {
        // Values are read by index into the CategoryButton styleable: 0 is this view's background
        // and 1 the category container. 2 is the icon frame, 3 the category icon, 4 the completed
        // icon, 5 the play button background and 6 the text shadow colour. Each index follows the
        // styleable's declaration order. Missing drawables come back null and clear that
        // background or image.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CategoryButton);

        Drawable categoryIcon = typedArray.getDrawable(3);
        getCategoryImageView().setImageDrawable(categoryIcon);

        Drawable background = typedArray.getDrawable(0);
        setBackground(background);

        Drawable buttonBackground = typedArray.getDrawable(5);
        getPlayLinearButton().setBackground(buttonBackground);

        Drawable categoryBackground = typedArray.getDrawable(1);
        getCategoryContainer().setBackground(categoryBackground);

        Drawable iconFrame = typedArray.getDrawable(2);
        getCategoryIconFrame().setBackground(iconFrame);

        Drawable completedCategoryIcon = typedArray.getDrawable(4);
        getCategoryIconCompleted().setImageDrawable(completedCategoryIcon);

        int defaultTextShadowColor = ContextCompat.getColor(getContext(), R.color.transparent);
        // Without attribute 6, the shadow colour falls back to transparent, so no shadow is
        // visible.
        int textShadowColor = typedArray.getColor(6, defaultTextShadowColor);
        // Shadow radius 3, no horizontal offset, 3 pixels down.
        getPlayTextView().setShadowLayer(3, 0, 3, textShadowColor);

        // Recycling must come after the last read; reading the TypedArray afterwards is not
        // allowed.
        typedArray.recycle();
    }

    private ImageView getCategoryImageView() {
        return this.categoryImageViewLazy.getValue();
    }

    private TextView getRewardAmount() {
        return this.rewardAmountLazy.getValue();
    }

    private LinearButton getPlayLinearButton() {
        return this.playLinearButtonLazy.getValue();
    }

    private View getCategoryContainer() {
        return this.categoryContainerLazy.getValue();
    }

    private View getCategoryIconFrame() {
        return this.categoryIconFrameLazy.getValue();
    }

    private ViewSwitcher getViewSwitcher() {
        return this.viewSwitcherLazy.getValue();
    }

    private ImageView getCategoryIconCompleted() {
        return this.categoryIconCompletedLazy.getValue();
    }

    private TextView getRewardAmountEarned() {
        return this.rewardAmountEarnedLazy.getValue();
    }

    private TextView getPlayTextView() {
        return this.playTextViewLazy.getValue();
    }

    private ImageView getInProgressRewardIcon() {
        return this.inProgressRewardIconLazy.getValue();
    }

    private ImageView getCompletedRewardIcon() {
        return this.completedRewardIconLazy.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.cachedViews;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * The cache map is created on first use. A found view is stored per id, while a missing one is
     * stored as null and looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if(this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
