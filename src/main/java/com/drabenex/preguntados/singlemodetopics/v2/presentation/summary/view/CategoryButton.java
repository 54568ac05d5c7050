/*
 * A custom constraint layout that inflates the single-mode topic button layout into itself, styles
 * its parts from XML attributes, and then renders one of three states from a category summary and
 * its attempts. Each child view is fetched through a lazy holder whose lookup runs on first use,
 * after the constructor has inflated the layout. setCategorySummary picks the state: completed
 * when the reward is collected, out of attempts when none remain, otherwise in progress. The
 * out-of-attempts state reuses the in-progress rendering, then disables the play button and shows
 * the renewal view. Click listeners go to the play button, not to the layout itself.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view;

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

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward.RewardResource;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view.OutOfAttemptsView;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class CategoryButton extends ConstraintLayout {
    /**
     * Each Lazy wraps a lookup that calls findViewById once, on the first getValue, and keeps the
     * result. These initializers can therefore run before inflation, as long as no getter is
     * called until the constructor has inflated the layout.
     */
    private final Lazy categoryImageView = LazyKt.lazy(new CategoryImageViewLookup(this));
    private final Lazy rewardAmount = LazyKt.lazy(new RewardAmountLookup(this));
    private final Lazy playLinearButton = LazyKt.lazy(new PlayButtonLookup(this));
    private final Lazy categoryContainer = LazyKt.lazy(new CategoryContainerLookup(this));
    private final Lazy categoryIconFrame = LazyKt.lazy(new CategoryIconFrameLookup(this));
    private final Lazy viewSwitcher = LazyKt.lazy(new ViewSwitcherLookup(this));
    private final Lazy categoryIconCompleted = LazyKt.lazy(new CompletedIconLookup(this));
    private final Lazy rewardAmountEarned = LazyKt.lazy(new RewardAmountEarnedLookup(this));
    private final Lazy playTextView = LazyKt.lazy(new PlayTextViewLookup(this));
    private final Lazy inProgressRewardIcon = LazyKt.lazy(new RewardIconLookup(this));
    private final Lazy completedRewardIcon = LazyKt.lazy(new CompletedRewardIconLookup(this));
    private final Lazy attemptsCounter = LazyKt.lazy(new AttemptsCounterLookup(this));
    private final Lazy outOfAttemptsView = LazyKt.lazy(new OutOfAttemptsViewLookup(this));

    private static final KProperty[] viewProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryImageView", "getCategoryImageView()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "rewardAmount", "getRewardAmount()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "playLinearButton", "getPlayLinearButton()Lcom/drabenex/preguntados/widgets/LinearButton;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryContainer", "getCategoryContainer()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryIconFrame", "getCategoryIconFrame()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "viewSwitcher", "getViewSwitcher()Landroid/widget/ViewSwitcher;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryIconCompleted", "getCategoryIconCompleted()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "rewardAmountEarned", "getRewardAmountEarned()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "playTextView", "getPlayTextView()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "inProgressRewardIcon", "getInProgressRewardIcon()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "completedRewardIcon", "getCompletedRewardIcon()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "attemptsCounter", "getAttemptsCounter()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "outOfAttemptsView", "getOutOfAttemptsView()Lcom/drabenex/preguntados/singlemodetopics/v2/presentation/attempts/view/OutOfAttemptsView;"))
    };
    /**
     * Id-to-view cache for _$_findCachedViewById. It stays null until that method is first called.
     */
    private HashMap _$_findViewCache;

    /**
     * Both arguments are checked for null and rejected, so this constructor only serves inflation
     * from XML with attributes.
     */
    public CategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // With attachToRoot set to true, this layout becomes the parent of the inflated children.
        // Inflation must come before applyStyleAttributes, because that method reads child views
        // through the lazy lookups.
        LayoutInflater.from(context)
                .inflate(R.layout.view_single_mode_topics_button_v2, this, true);
        applyStyleAttributes(attrs);
    }

    /**
     * Clicks are redirected to the play button, so a listener set on this view reacts only to that
     * button.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        getPlayLinearButton().setOnClickListener(listener);
    }

    /**
     * Chooses the displayed state. A null attempts value leaves the view unchanged, even when the
     * summary is collected. Collection is checked first, so a collected category with zero
     * remaining attempts still renders as completed.
     */
    public final void setCategorySummary(CategorySummary summary, CategoryAttempts attempts) {
        Intrinsics.checkParameterIsNotNull(summary, "summary");
        if (attempts != null) {
            if (summary.isCollected()) {
                showCompleted(summary);
            } else if (!attempts.hasAttempts()) {
                showOutOfAttempts(summary, attempts);
            } else {
                showInProgress(summary, attempts);
            }
        }
    }

    /**
     * showInProgress must run first, because its resetPlayState re-enables the play button and
     * hides the out-of-attempts view; the reverse order would undo the two steps below. The reward
     * icon, amount and attempts label are still filled in.
     */
    private final void showOutOfAttempts(CategorySummary summary, CategoryAttempts attempts) {
        showInProgress(summary, attempts);
        LinearButton playLinearButton = getPlayLinearButton();
        Intrinsics.checkExpressionValueIsNotNull(playLinearButton, "playLinearButton");
        playLinearButton.setEnabled(false);
        getOutOfAttemptsView().setVisibility(VISIBLE);
        // Configures the currency button of the out-of-attempts view from the category, the
        // regular renewal price and the renewal step.
        getOutOfAttemptsView().setCurrencyButton(attempts.getCategory(), attempts.getRenewalPrice().getRegularPrice(), attempts.getRenewalStep());
    }

    /**
     * The resetPlayState call clears any earlier out-of-attempts state before rendering. Index 0
     * here and index 1 in showCompleted select between the switcher's two children for the two
     * states.
     */
    private final void showInProgress(CategorySummary summary, CategoryAttempts attempts) {
        resetPlayState();
        ImageView inProgressRewardIcon = getInProgressRewardIcon();
        Intrinsics.checkExpressionValueIsNotNull(inProgressRewardIcon, "inProgressRewardIcon");
        setRewardIcon(inProgressRewardIcon, summary.getReward().getType());

        ViewSwitcher viewSwitcher = getViewSwitcher();
        Intrinsics.checkExpressionValueIsNotNull(viewSwitcher, "viewSwitcher");
        viewSwitcher.setDisplayedChild(0);

        TextView rewardAmount = getRewardAmount();
        Intrinsics.checkExpressionValueIsNotNull(rewardAmount, "rewardAmount");
        // Converting to a String avoids the setText(int) overload, which would treat the number as
        // a string resource id.
        rewardAmount.setText(String.valueOf(summary.getReward().getAmount()));

        getAttemptsCounter().setText(attemptsText(attempts.getRemainingAttempts()));
    }

    /**
     * Builds the label from a fixed prefix; for 3 remaining attempts it returns "Attempts: 3", and
     * negative counts are printed unchanged.
     */
    private final String attemptsText(int remainingAttempts) {
        return "Attempts: " + remainingAttempts;
    }

    /**
     * Returns the play controls to their default: the button is enabled, and the out-of-attempts
     * view is set to GONE so it takes no layout space.
     */
    private final void resetPlayState() {
        LinearButton playLinearButton = getPlayLinearButton();
        Intrinsics.checkExpressionValueIsNotNull(playLinearButton, "playLinearButton");
        playLinearButton.setEnabled(true);
        getOutOfAttemptsView().setVisibility(GONE);

    }

    /**
     * Renders the collected state. The reward amount field shows the collected string resource
     * instead of a number, and the numeric amount goes to the earned text view instead.
     */
    private final void showCompleted(CategorySummary summary) {
        ImageView completedRewardIcon = getCompletedRewardIcon();
        Intrinsics.checkExpressionValueIsNotNull(completedRewardIcon, "completedRewardIcon");
        setRewardIcon(completedRewardIcon, summary.getReward().getType());

        TextView rewardAmount = getRewardAmount();
        Intrinsics.checkExpressionValueIsNotNull(rewardAmount, "rewardAmount");
        rewardAmount.setText(getContext().getString(R.string.topics_reward_collected));

        ViewSwitcher viewSwitcher = getViewSwitcher();
        Intrinsics.checkExpressionValueIsNotNull(viewSwitcher, "viewSwitcher");
        viewSwitcher.setDisplayedChild(1);

        TextView rewardAmountEarned = getRewardAmountEarned();
        Intrinsics.checkExpressionValueIsNotNull(rewardAmountEarned, "rewardAmountEarned");
        rewardAmountEarned.setText(String.valueOf(summary.getReward().getAmount()));
    }

    /**
     * Reads the CategoryButton styleable attributes by index and applies each one to a part: 3 to
     * the category image, 0 to this view's background, 5 to the play button background, 1 to the
     * category container, 2 to the icon frame, 4 to the completed icon and 6 to the play text
     * shadow color. A drawable attribute that is not set yields null, which clears that image or
     * background.
     */
    private final void applyStyleAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.drabenex.preguntados.R.styleable.CategoryButton);

        Drawable imageDrawable = a.getDrawable(3);
        getCategoryImageView().setImageDrawable(imageDrawable);

        Drawable buttonBackground = a.getDrawable(0);
        setBackground(buttonBackground);

        Drawable playButtonBackground = a.getDrawable(5);
        LinearButton playLinearButton = getPlayLinearButton();
        Intrinsics.checkExpressionValueIsNotNull(playLinearButton, "playLinearButton");
        playLinearButton.setBackground(playButtonBackground);

        Drawable categoryBackground = a.getDrawable(1);
        View categoryContainer = getCategoryContainer();
        Intrinsics.checkExpressionValueIsNotNull(categoryContainer, "categoryContainer");
        categoryContainer.setBackground(categoryBackground);

        Drawable iconBackground = a.getDrawable(2);
        View categoryIconFrame = getCategoryIconFrame();
        Intrinsics.checkExpressionValueIsNotNull(categoryIconFrame, "categoryIconFrame");
        categoryIconFrame.setBackground(iconBackground);

        Drawable checkmarkDrawable = a.getDrawable(4);
        getCategoryIconCompleted().setImageDrawable(checkmarkDrawable);

        // When attribute 6 is absent, the shadow falls back to the transparent color resource, so
        // no visible shadow is drawn.
        int shadowColor = a.getColor(
                6,
                ContextCompat.getColor(getContext(), R.color.transparent));

        // Shadow radius 3 with offset x 0 and y 3, in pixels, which places the shadow straight
        // below the text.
        getPlayTextView().setShadowLayer(3, 0, 3, shadowColor);

        // Returns the TypedArray for reuse; this must come after the last read from it.
        a.recycle();
    }

    /**
     * Maps the reward type name to a RewardResource and loads that resource's event icon into the
     * given image view. Both the in-progress and the completed icons use it.
     */
    private final void setRewardIcon(ImageView imageView, String type) {
        imageView.setImageDrawable(getRewardDrawable(resolveRewardResource(type)));
    }

    private final RewardResource resolveRewardResource(String type) {
        return RewardResource.Companion.getResourceByName(type);
    }

    private final Drawable getRewardDrawable(RewardResource resource) {
        // AppCompatResources loads the drawable by id through the compat loader, which also
        // handles vector drawables on older platform versions.
        return AppCompatResources.getDrawable(getContext(), resource.getEventIcon());
    }

    /**
     * Each getter forces its Lazy, so the first call performs the findViewById and later calls
     * reuse the stored view.
     */
    private final TextView getAttemptsCounter() {
        return (TextView) attemptsCounter.getValue();
    }

    private final View getCategoryContainer() {
        return (View) categoryContainer.getValue();
    }

    private final ImageView getCategoryIconCompleted() {
        return (ImageView) categoryIconCompleted.getValue();
    }

    private final View getCategoryIconFrame() {
        return (View) categoryIconFrame.getValue();
    }

    private final ImageView getCategoryImageView() {
        return (ImageView) categoryImageView.getValue();
    }

    private final ImageView getCompletedRewardIcon() {
        return (ImageView) completedRewardIcon.getValue();
    }

    private final ImageView getInProgressRewardIcon() {
        return (ImageView) inProgressRewardIcon.getValue();
    }

    private final OutOfAttemptsView getOutOfAttemptsView() {
        return (OutOfAttemptsView) outOfAttemptsView.getValue();
    }

    private final LinearButton getPlayLinearButton() {
        return (LinearButton) playLinearButton.getValue();
    }

    private final TextView getPlayTextView() {
        return (TextView) playTextView.getValue();
    }

    private final TextView getRewardAmount() {
        return (TextView) rewardAmount.getValue();
    }

    private final TextView getRewardAmountEarned() {
        return (TextView) rewardAmountEarned.getValue();
    }

    private final ViewSwitcher getViewSwitcher() {
        return (ViewSwitcher) viewSwitcher.getValue();
    }

    /**
     * Empties the view cache if it exists; later calls to _$_findCachedViewById search the
     * hierarchy again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with the given id, searching the hierarchy only on a cache miss. A null
     * result is stored but reads back as a miss, so an absent id is searched again on every call.
     * Unlike the Lazy fields, this cache can be reset by _$_clearFindViewByIdCache.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
