/*
 * A compound view that shows one topic category's reward state alongside a play button. The
 * constructor inflates the layout into itself and then applies the styled attributes. After that,
 * setCategorySummary picks one of three displays: collected, in progress, or out of attempts.
 * Child views are fetched through lazy delegates on first use, so inflation has to happen before
 * any getter runs. Click listeners are attached to the inner play button, not to the layout.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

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
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.OutOfAttemptsView;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward.RewardResource;
import com.drabenex.preguntados.widgets.LinearButton;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CategoryButton extends ConstraintLayout {

    // Child views are looked up lazily on first access.
    private final Lazy categoryImageView$delegate = LazyKt.lazy(new CategoryImageViewProvider(this));
    private final Lazy rewardAmount$delegate = LazyKt.lazy(new RewardAmountProvider(this));
    private final Lazy playLinearButton$delegate = LazyKt.lazy(new PlayLinearButtonProvider(this));
    private final Lazy categoryContainer$delegate = LazyKt.lazy(new CategoryContainerProvider(this));
    private final Lazy categoryIconFrame$delegate = LazyKt.lazy(new CategoryIconFrameProvider(this));
    private final Lazy viewSwitcher$delegate = LazyKt.lazy(new ViewSwitcherProvider(this));
    private final Lazy categoryIconCompleted$delegate = LazyKt.lazy(new CategoryIconCompletedProvider(this));
    private final Lazy rewardAmountEarned$delegate = LazyKt.lazy(new RewardAmountEarnedProvider(this));
    private final Lazy playTextView$delegate = LazyKt.lazy(new PlayTextViewProvider(this));
    private final Lazy inProgressRewardIcon$delegate = LazyKt.lazy(new InProgressRewardIconProvider(this));
    private final Lazy completedRewardIcon$delegate = LazyKt.lazy(new CompletedRewardIconProvider(this));
    private final Lazy attemptsAmount$delegate = LazyKt.lazy(new AttemptsAmountProvider(this));
    private final Lazy outOfAttemptsView$delegate = LazyKt.lazy(new OutOfAttemptsViewProvider(this));
    /**
     * Maps view id to view and is created on the first lookup. A null result is stored too, but
     * because get then returns null, that id is searched again each time.
     */
    private HashMap _$_findViewCache;

    /**
     * A collected category takes priority over attempts. If the category is not collected and
     * categoryAttempts is null, nothing changes, so the view keeps its previous display.
     * categorySummary must not be null because it is read first.
     */
    public final void setCategorySummary(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        if (categorySummary.isCollected())
            showCollected(categorySummary);
        else if (categoryAttempts != null) {
            if (categoryAttempts.isOutOfAttempts())
                showOutOfAttempts(categorySummary, categoryAttempts);
            else
                showInProgress(categorySummary, categoryAttempts);
        }
    }

    @Override
    public void setOnClickListener(final View.OnClickListener view) {
        getPlayLinearButton().setOnClickListener(view);
    }

    /**
     * Joins the localized label and the count with a single space. For example, label L and 3 give
     * "L 3".
     */
    private final String formatAttemptsLabel(int attempts) {
        Object[] args = new Object[]{String.valueOf(this.getContext().getString(R.string.topics_attempts_label)), String.valueOf(attempts)};
        return String.format("%s %s", Arrays.copyOf(args, args.length));
    }

    /**
     * Enables play and hides the out-of-attempts panel before filling in the fields. This undoes
     * an earlier out-of-attempts display when the same view is updated again. Switcher child 0
     * holds the in-progress layout.
     */
    private final void showInProgress(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        this.enablePlayButton();
        ImageView inProgressRewardIcon = this.getInProgressRewardIcon();
        this.setRewardIcon(inProgressRewardIcon, categorySummary.getReward().getType().name());
        ViewSwitcher viewSwitcher = this.getViewSwitcher();
        viewSwitcher.setDisplayedChild(0);
        TextView rewardAmount = this.getRewardAmount();
        rewardAmount.setText(String.valueOf(categorySummary.getReward().getAmount()));
        this.getAttemptsAmount().setText(this.formatAttemptsLabel(categoryAttempts.getRemainingAttempts()));
    }

    private final void enablePlayButton() {
        LinearButton playLinearButton = this.getPlayLinearButton();
        playLinearButton.setEnabled(true);
        this.getOutOfAttemptsView().setVisibility(View.GONE);
    }

    /**
     * The order matters. showInProgress first fills in the shared fields and enables play. This
     * method then overrides that by disabling the button and showing the panel. A null channel
     * passes a null id to the currency button.
     */
    private final void showOutOfAttempts(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        this.showInProgress(categorySummary, categoryAttempts);
        LinearButton playLinearButton = this.getPlayLinearButton();
        playLinearButton.setEnabled(false);
        this.getOutOfAttemptsView().setVisibility(View.VISIBLE);
        OutOfAttemptsView outOfAttemptsView = this.getOutOfAttemptsView();
        Category category = categoryAttempts.getCategory();
        Channel channel = categorySummary.getChannel();
        outOfAttemptsView.setCurrencyButton(category, channel != null ? channel.getId() : null, categoryAttempts.getRenewalPrice().getRegularPrice(), categoryAttempts.getRenewalStep());
    }

    /**
     * Shows switcher child 1, puts the collected text in the reward amount field and moves the
     * number to the earned field. It does not touch the play button's enabled state or the
     * out-of-attempts panel, so those keep their earlier values.
     */
    private final void showCollected(CategorySummary categorySummary) {
        ImageView completedRewardIcon = this.getCompletedRewardIcon();
        this.setRewardIcon(completedRewardIcon, categorySummary.getReward().getType().name());
        TextView rewardAmount = this.getRewardAmount();
        rewardAmount.setText(this.getContext().getString(R.string.topics_reward_collected));
        ViewSwitcher viewSwitcher = this.getViewSwitcher();
        viewSwitcher.setDisplayedChild(1);
        TextView rewardAmountEarned = this.getRewardAmountEarned();
        rewardAmountEarned.setText(String.valueOf(categorySummary.getReward().getAmount()));
    }

    private final RewardResource getRewardResource(String name) {
        return RewardResource.Companion.getResourceByName(name);
    }

    /**
     * Reads the CategoryButton styleable by position: 0 is the root background, 1 the container, 2
     * the icon frame, 3 the category icon, 4 the completed icon, 5 the play button background and
     * 6 the shadow colour. These indices must match the attribute order in the styleable. A
     * missing drawable yields null, which clears that background or image.
     */
    private final void applyStyleAttributes(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CategoryButton);
        Drawable categoryIconDrawable = typedArray.getDrawable(3);
        this.getCategoryImageView().setImageDrawable(categoryIconDrawable);
        this.setBackground(typedArray.getDrawable(0));
        LinearButton playLinearButton = this.getPlayLinearButton();
        playLinearButton.setBackground(typedArray.getDrawable(5));
        View categoryContainer = this.getCategoryContainer();
        categoryContainer.setBackground(typedArray.getDrawable(1));
        View categoryIconFrame = this.getCategoryIconFrame();
        categoryIconFrame.setBackground(typedArray.getDrawable(2));
        this.getCategoryIconCompleted().setImageDrawable(typedArray.getDrawable(4));
        // If no colour is set, it falls back to transparent, so the text shadow becomes invisible.
        int shadowColor = typedArray.getColor(6, ContextCompat.getColor(this.getContext(), R.color.transparent));
        // Radius 3 with an offset of 0 horizontally and 3 downward.
        this.getPlayTextView().setShadowLayer(3.0F, 0.0F, 3.0F, shadowColor);
        // Must come last, because the TypedArray cannot be read after it is recycled.
        typedArray.recycle();
    }

    /**
     * Maps the reward type's enum name to a RewardResource and loads its event icon through
     * AppCompatResources, which also resolves vector drawables on older platforms.
     */
    private final void setRewardIcon(ImageView imageView, String type) {
        imageView.setImageDrawable(this.getRewardDrawable(this.getRewardResource(type)));
    }

    private final Drawable getRewardDrawable(RewardResource resource) {
        return AppCompatResources.getDrawable(this.getContext(), resource.getEventIcon());
    }

    /**
     * Inflation with attachToRoot true has to come before applyStyleAttributes, because that
     * method reads the child views through the lazy getters.
     */
    public CategoryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v3, this, true);
        this.applyStyleAttributes(attrs);
    }

    private final ImageView getCategoryImageView() {
        return (ImageView) this.categoryImageView$delegate.getValue();
    }

    private final TextView getRewardAmount() {
        return (TextView) this.rewardAmount$delegate.getValue();
    }

    private final LinearButton getPlayLinearButton() {
        return (LinearButton) this.playLinearButton$delegate.getValue();
    }

    private final View getCategoryContainer() {
        return (View) this.categoryContainer$delegate.getValue();
    }

    private final View getCategoryIconFrame() {
        return (View) this.categoryIconFrame$delegate.getValue();
    }

    private final ViewSwitcher getViewSwitcher() {
        return (ViewSwitcher) this.viewSwitcher$delegate.getValue();
    }

    private final ImageView getCategoryIconCompleted() {
        return (ImageView) this.categoryIconCompleted$delegate.getValue();
    }

    private final TextView getRewardAmountEarned() {
        return (TextView) this.rewardAmountEarned$delegate.getValue();
    }

    private final TextView getPlayTextView() {
        return (TextView) this.playTextView$delegate.getValue();
    }

    private final ImageView getInProgressRewardIcon() {
        return (ImageView) this.inProgressRewardIcon$delegate.getValue();
    }

    private final ImageView getCompletedRewardIcon() {
        return (ImageView) this.completedRewardIcon$delegate.getValue();
    }

    private final TextView getAttemptsAmount() {
        return (TextView) this.attemptsAmount$delegate.getValue();
    }

    private final OutOfAttemptsView getOutOfAttemptsView() {
        return (OutOfAttemptsView) this.outOfAttemptsView$delegate.getValue();
    }

    /**
     * The two-argument form used for XML inflation. It passes 0, so no default style attribute is
     * applied.
     */
    public CategoryButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * The int id is boxed as the map key. After a first miss, later hits return the cached view
     * without searching the tree again.
     */
    public View _$_findCachedViewById(int v) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(v);
        if (view == null) {
            view = this.findViewById(v);
            this._$_findViewCache.put(v, view);
        }

        return view;
    }
}
