/*
 * Custom ConstraintLayout that inflates a topic-category card and shows it in one of three states:
 * reward collected, in progress with attempts left, or out of attempts. The constructor inflates
 * the layout and applies styled attributes, and callers then pass a CategorySummary and
 * CategoryAttempts to setCategorySummary, which picks the state. Child views are reached through
 * Lazy delegates, each backed by a small finder class whose invoke calls findViewById on this
 * button the first time the getter runs, so the layout must be inflated before any getter is used.
 * Click listeners set on the card go to its play button.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.category;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward.RewardResource;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.OutOfAttemptsView;
import com.drabenex.preguntados.widgets.LinearButton;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CategoryButton extends ConstraintLayout {

    // Metadata of the lazily resolved views, indexed in the order of the getters below
    static final KProperty[] $$delegatedProperties;

    /**
     * Creating a delegate does no lookup; each finder runs on the first getValue and the view is
     * kept from then on. That is why these fields can be initialised before the constructor
     * inflates the layout.
     */
    private final Lazy categoryImageViewDelegate = LazyKt.lazy(new CategoryImageViewFinder(this));
    private final Lazy rewardAmountDelegate = LazyKt.lazy(new RewardAmountFinder(this));
    private final Lazy playLinearButtonDelegate = LazyKt.lazy(new PlayLinearButtonFinder(this));
    private final Lazy categoryContainerDelegate = LazyKt.lazy(new CategoryContainerFinder(this));
    private final Lazy categoryIconFrameDelegate = LazyKt.lazy(new CategoryIconFrameFinder(this));
    private final Lazy viewSwitcherDelegate = LazyKt.lazy(new ViewSwitcherFinder(this));
    private final Lazy categoryIconCompletedDelegate = LazyKt.lazy(new CategoryIconCompletedFinder(this));
    private final Lazy rewardAmountEarnedDelegate = LazyKt.lazy(new RewardAmountEarnedFinder(this));
    private final Lazy playTextViewDelegate = LazyKt.lazy(new PlayTextViewFinder(this));
    private final Lazy inProgressRewardIconDelegate = LazyKt.lazy(new InProgressRewardIconFinder(this));
    private final Lazy completedRewardIconDelegate = LazyKt.lazy(new CompletedRewardIconFinder(this));
    private final Lazy attemptsAmountDelegate = LazyKt.lazy(new AttemptsAmountFinder(this));
    private final Lazy outOfAttemptsViewDelegate = LazyKt.lazy(new OutOfAttemptsViewFinder(this));
    /**
     * Id-to-view cache used only by _$_findCachedViewById; it stays null until that method's first
     * call, and _$_clearFindViewByIdCache accepts the null.
     */
    private HashMap findViewCache;

    /**
     * Inflation must come before applyAttributes because that method reaches child views through
     * the lazy getters. With attachToRoot true, the inflated views become children of this button.
     */
    public CategoryButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v2, this, true);
        applyAttributes(attributeSet);
    }

    /**
     * A null categoryAttempts leaves the view as it was, and categorySummary is only read when
     * attempts are given. Collected takes priority: a collected summary shows the collected state
     * even if attempts remain. An uncollected one shows in-progress while attempts remain,
     * otherwise out-of-attempts.
     */
    public final void setCategorySummary(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        if (categoryAttempts != null) {
            if (categorySummary.isCollected()) {
                showCollected(categorySummary);
            } else if (categoryAttempts.hasAttempts()) {
                showInProgress(categorySummary, categoryAttempts);
            } else {
                showOutOfAttempts(categorySummary, categoryAttempts);
            }
        }
    }

    /**
     * The listener is attached to the play button only, so taps elsewhere on the card reach no
     * listener set through this method.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        getPlayLinearButton().setOnClickListener(onClickListener);
    }

    /**
     * Enables play and hides the out-of-attempts view before filling the fields, so a button
     * reused after the out-of-attempts state is reset. It then shows switcher child 0, sets the
     * in-progress reward icon from the reward type, the reward amount as plain digits, and the
     * attempts label.
     */
    private final void showInProgress(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        enablePlayButton();
        ImageView imageView = getInProgressRewardIcon();
        String type = categorySummary.getReward().getType();
        setRewardIcon(imageView, type);
        ViewSwitcher viewSwitcher = getViewSwitcher();
        viewSwitcher.setDisplayedChild(0);
        TextView textView = getRewardAmount();
        textView.setText(String.valueOf(categorySummary.getReward().getAmount()));
        getAttemptsAmount().setText(formatAttempts(categoryAttempts.getRemainingAttempts()));
    }

    /**
     * Joins the localized label and the count with a single space; a label of "Attempts" and a
     * count of 3 give "Attempts 3". The integer goes through %s, so it is written with no grouping
     * separators.
     */
    private final String formatAttempts(int remainingAttempts) {
        String string = getContext().getString(R.string.topics_attempts_label);

        Object[] args = {string, Integer.valueOf(remainingAttempts)};
        return String.format("%s %s", Arrays.copyOf(args, args.length));
    }

    /**
     * Starts from the in-progress state, then overrides part of it: the play button is disabled
     * and the out-of-attempts view is shown with the category, the regular renewal price and the
     * renewal step. The order matters, because showInProgress enables the button and hides that
     * view, so calling it last would undo both. getRenewalPrice() is dereferenced, so a null price
     * throws here.
     */
    private final void showOutOfAttempts(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        showInProgress(categorySummary, categoryAttempts);
        LinearLayout linearLayout = getPlayLinearButton();
        linearLayout.setEnabled(false);
        getOutOfAttemptsView().setVisibility(View.VISIBLE);
        getOutOfAttemptsView().setCurrencyButton(categoryAttempts.getCategory(), categoryAttempts.getRenewalPrice().getRegularPrice(), categoryAttempts.getRenewalStep());
    }

    /**
     * Writes the collected label into rewardAmount and the earned amount into rewardAmountEarned,
     * then shows switcher child 1. It does not call enablePlayButton, so the play button's enabled
     * state and the out-of-attempts view's visibility stay as the previous state set them.
     */
    private final void showCollected(CategorySummary categorySummary) {
        ImageView imageView = getCompletedRewardIcon();
        String type = categorySummary.getReward().getType();
        setRewardIcon(imageView, type);
        TextView textView = getRewardAmount();
        textView.setText(getContext().getString(R.string.topics_reward_collected));
        ViewSwitcher viewSwitcher = getViewSwitcher();
        viewSwitcher.setDisplayedChild(1);
        TextView earnedTextView = getRewardAmountEarned();
        earnedTextView.setText(String.valueOf(categorySummary.getReward().getAmount()));
    }

    /**
     * Shared reset for the playable states; showOutOfAttempts relies on running after it so it can
     * reverse both settings.
     */
    private final void enablePlayButton() {
        LinearLayout linearLayout = getPlayLinearButton();
        linearLayout.setEnabled(true);
        getOutOfAttemptsView().setVisibility(View.GONE);
    }

    /**
     * Reads the CategoryButton styleable by position: 0 card background, 1 container background, 2
     * icon frame background, 3 category image, 4 completed icon, 5 play button background, 6 play
     * text shadow colour. A missing drawable attribute gives null, which clears that image or
     * background. A missing colour falls back to transparent, which makes the shadow invisible.
     */
    private final void applyAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CategoryButton);
        Drawable drawable = obtainStyledAttributes.getDrawable(3);
        getCategoryImageView().setImageDrawable(drawable);
        setBackground(obtainStyledAttributes.getDrawable(0));
        LinearLayout linearLayout = getPlayLinearButton();
        linearLayout.setBackground(obtainStyledAttributes.getDrawable(5));
        View view = getCategoryContainer();
        view.setBackground(obtainStyledAttributes.getDrawable(1));
        View iconFrame = getCategoryIconFrame();
        iconFrame.setBackground(obtainStyledAttributes.getDrawable(2));
        getCategoryIconCompleted().setImageDrawable(obtainStyledAttributes.getDrawable(4));
        int color = obtainStyledAttributes.getColor(6, ContextCompat.getColor(getContext(), R.color.transparent));
        // Shadow radius of 3 px, shifted 3 px down and not sideways.
        getPlayTextView().setShadowLayer(3.0f, 0.0f, 3.0f, color);
        // Must come last: once recycled, the TypedArray can no longer be read.
        obtainStyledAttributes.recycle();
    }

    /**
     * Looks the reward up by its type name in RewardResource, then loads that resource's event
     * icon through AppCompatResources, which can also inflate vector drawables.
     */
    private final void setRewardIcon(final ImageView imageView, String rewardName) {
        imageView.setImageDrawable(resolveRewardDrawable(findRewardResource(rewardName)));
    }

    private final Drawable resolveRewardDrawable(RewardResource rewardResource) {
        return AppCompatResources.getDrawable(getContext(), rewardResource.getEventIcon());
    }

    private final RewardResource findRewardResource(String rewardName) {
        return RewardResource.Companion.getResourceByName(rewardName);
    }

    /**
     * Every getter follows this pattern: it reads its entry from $$delegatedProperties at the same
     * index the static block gives that property, and returns the delegate's cached view cast to
     * the expected type.
     */
    private final ImageView getCategoryImageView() {
        Lazy lazy = this.categoryImageViewDelegate;
        KProperty property = $$delegatedProperties[0];
        return (ImageView) lazy.getValue();
    }

    private final TextView getRewardAmount() {
        Lazy lazy = this.rewardAmountDelegate;
        KProperty property = $$delegatedProperties[1];
        return (TextView) lazy.getValue();
    }

    private final LinearButton getPlayLinearButton() {
        Lazy lazy = this.playLinearButtonDelegate;
        KProperty property = $$delegatedProperties[2];
        return (LinearButton) lazy.getValue();
    }

    private final View getCategoryContainer() {
        Lazy lazy = this.categoryContainerDelegate;
        KProperty property = $$delegatedProperties[3];
        return (View) lazy.getValue();
    }

    private final View getCategoryIconFrame() {
        Lazy lazy = this.categoryIconFrameDelegate;
        KProperty property = $$delegatedProperties[4];
        return (View) lazy.getValue();
    }

    private final ViewSwitcher getViewSwitcher() {
        Lazy lazy = this.viewSwitcherDelegate;
        KProperty property = $$delegatedProperties[5];
        return (ViewSwitcher) lazy.getValue();
    }

    private final ImageView getCategoryIconCompleted() {
        Lazy lazy = this.categoryIconCompletedDelegate;
        KProperty property = $$delegatedProperties[6];
        return (ImageView) lazy.getValue();
    }

    private final TextView getRewardAmountEarned() {
        Lazy lazy = this.rewardAmountEarnedDelegate;
        KProperty property = $$delegatedProperties[7];
        return (TextView) lazy.getValue();
    }

    private final TextView getPlayTextView() {
        Lazy lazy = this.playTextViewDelegate;
        KProperty property = $$delegatedProperties[8];
        return (TextView) lazy.getValue();
    }

    private final ImageView getInProgressRewardIcon() {
        Lazy lazy = this.inProgressRewardIconDelegate;
        KProperty property = $$delegatedProperties[9];
        return (ImageView) lazy.getValue();
    }

    private final ImageView getCompletedRewardIcon() {
        Lazy lazy = this.completedRewardIconDelegate;
        KProperty property = $$delegatedProperties[10];
        return (ImageView) lazy.getValue();
    }

    private final TextView getAttemptsAmount() {
        Lazy lazy = this.attemptsAmountDelegate;
        KProperty property = $$delegatedProperties[11];
        return (TextView) lazy.getValue();
    }

    private final OutOfAttemptsView getOutOfAttemptsView() {
        Lazy lazy = this.outOfAttemptsViewDelegate;
        KProperty property = $$delegatedProperties[12];
        return (OutOfAttemptsView) lazy.getValue();
    }

    /**
     * Empties the cache but keeps the map; before the first lookup it does nothing.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap map = this.findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Checks the cache first and falls back to findViewById, storing the result. A missing id
     * stores null, and the null check means that id is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    static {
        // Builds one property reference per lazy view, in the order of getter indices 0 to 12;
        // moving an entry changes which reference each getter reads.
        PropertyReference1Impl categoryImageViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryImageView", "getCategoryImageView()Landroid/widget/ImageView;");
        Reflection.property1(categoryImageViewProperty);
        PropertyReference1Impl rewardAmountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "rewardAmount", "getRewardAmount()Landroid/widget/TextView;");
        Reflection.property1(rewardAmountProperty);
        PropertyReference1Impl playLinearButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "playLinearButton", "getPlayLinearButton()Lcom/drabenex/preguntados/widgets/LinearButton;");
        Reflection.property1(playLinearButtonProperty);
        PropertyReference1Impl categoryContainerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryContainer", "getCategoryContainer()Landroid/view/View;");
        Reflection.property1(categoryContainerProperty);
        PropertyReference1Impl categoryIconFrameProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryIconFrame", "getCategoryIconFrame()Landroid/view/View;");
        Reflection.property1(categoryIconFrameProperty);
        PropertyReference1Impl viewSwitcherProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "viewSwitcher", "getViewSwitcher()Landroid/widget/ViewSwitcher;");
        Reflection.property1(viewSwitcherProperty);
        PropertyReference1Impl categoryIconCompletedProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "categoryIconCompleted", "getCategoryIconCompleted()Landroid/widget/ImageView;");
        Reflection.property1(categoryIconCompletedProperty);
        PropertyReference1Impl rewardAmountEarnedProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "rewardAmountEarned", "getRewardAmountEarned()Landroid/widget/TextView;");
        Reflection.property1(rewardAmountEarnedProperty);
        PropertyReference1Impl playTextViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "playTextView", "getPlayTextView()Landroid/widget/TextView;");
        Reflection.property1(playTextViewProperty);
        PropertyReference1Impl inProgressRewardIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "inProgressRewardIcon", "getInProgressRewardIcon()Landroid/widget/ImageView;");
        Reflection.property1(inProgressRewardIconProperty);
        PropertyReference1Impl completedRewardIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "completedRewardIcon", "getCompletedRewardIcon()Landroid/widget/ImageView;");
        Reflection.property1(completedRewardIconProperty);
        PropertyReference1Impl attemptsAmountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "attemptsAmount", "getAttemptsAmount()Landroid/widget/TextView;");
        Reflection.property1(attemptsAmountProperty);
        PropertyReference1Impl outOfAttemptsViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButton.class), "outOfAttemptsView", "getOutOfAttemptsView()Lcom/drabenex/preguntados/singlemodetopics/v2/presentation/attempts/OutOfAttemptsView;");
        Reflection.property1(outOfAttemptsViewProperty);
        // Thirteen entries, one per delegate field, in the same order as the getters.
        $$delegatedProperties = new KProperty[]{categoryImageViewProperty, rewardAmountProperty, playLinearButtonProperty, categoryContainerProperty, categoryIconFrameProperty, viewSwitcherProperty, categoryIconCompletedProperty, rewardAmountEarnedProperty, playTextViewProperty, inProgressRewardIconProperty, completedRewardIconProperty, attemptsAmountProperty, outOfAttemptsViewProperty};
    }
}

/*
 * The button's view lookups (in no file; written from the button's calls): each finds its view in
 * the inflated button on first use, by the ids of the later topics buttons.
 */

final class CategoryImageViewFinder extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {
    private final CategoryButton button;

    /**
     * Arity 0 matches Function0, the no-argument function that Lazy calls.
     */
    CategoryImageViewFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public ImageView invoke() {
        // Runs once, on the first read of the category image. A missing id yields null, which the
        // delegate then keeps; a view of another type fails with a ClassCastException.
        return button.findViewById(R.id.category_icon);
    }
}

final class RewardAmountFinder extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
    private final CategoryButton button;

    RewardAmountFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public TextView invoke() {
        // One view serves two states: showInProgress puts the amount here, and showCollected puts
        // the collected label here.
        return button.findViewById(R.id.reward_amount);
    }
}

final class PlayLinearButtonFinder extends kotlin.jvm.internal.Lambda<LinearButton> implements kotlin.jvm.functions.Function0<LinearButton> {
    private final CategoryButton button;

    PlayLinearButtonFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public LinearButton invoke() {
        // This view also receives the click listener from setOnClickListener and the enabled flag
        // from the state methods.
        return button.findViewById(R.id.play_button_container);
    }
}

final class CategoryContainerFinder extends kotlin.jvm.internal.Lambda<View> implements kotlin.jvm.functions.Function0<View> {
    private final CategoryButton button;

    CategoryContainerFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public View invoke() {
        // Only used by applyAttributes, for the background at styleable index 1.
        return button.findViewById(R.id.category_container);
    }
}

final class CategoryIconFrameFinder extends kotlin.jvm.internal.Lambda<View> implements kotlin.jvm.functions.Function0<View> {
    private final CategoryButton button;

    CategoryIconFrameFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public View invoke() {
        // Only used by applyAttributes, for the background at styleable index 2.
        return button.findViewById(R.id.category_icon_frame);
    }
}

final class ViewSwitcherFinder extends kotlin.jvm.internal.Lambda<ViewSwitcher> implements kotlin.jvm.functions.Function0<ViewSwitcher> {
    private final CategoryButton button;

    ViewSwitcherFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public ViewSwitcher invoke() {
        // Child 0 is shown for in-progress and out-of-attempts, and child 1 for collected.
        return button.findViewById(R.id.viewSwitcher);
    }
}

final class CategoryIconCompletedFinder extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {
    private final CategoryButton button;

    CategoryIconCompletedFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public ImageView invoke() {
        // Receives the drawable at styleable index 4, set once in applyAttributes.
        return button.findViewById(R.id.category_icon_completed);
    }
}

final class RewardAmountEarnedFinder extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
    private final CategoryButton button;

    RewardAmountEarnedFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public TextView invoke() {
        // Only filled in the collected state, with the reward amount as digits.
        return button.findViewById(R.id.reward_amount_earned);
    }
}

final class PlayTextViewFinder extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
    private final CategoryButton button;

    PlayTextViewFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public TextView invoke() {
        // Target of the shadow whose colour comes from styleable index 6.
        return button.findViewById(R.id.play_button_text);
    }
}

final class InProgressRewardIconFinder extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {
    private final CategoryButton button;

    InProgressRewardIconFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public ImageView invoke() {
        // Icon used by the in-progress and out-of-attempts states; the collected state uses
        // completed_reward_icon.
        return button.findViewById(R.id.reward_icon);
    }
}

final class CompletedRewardIconFinder extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {
    private final CategoryButton button;

    CompletedRewardIconFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public ImageView invoke() {
        // Icon for the collected state, set from the same reward type lookup as the in-progress
        // icon.
        return button.findViewById(R.id.completed_reward_icon);
    }
}

final class AttemptsAmountFinder extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
    private final CategoryButton button;

    AttemptsAmountFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public TextView invoke() {
        // Holds the label-and-count text built by formatAttempts.
        return button.findViewById(R.id.attempts_value);
    }
}

final class OutOfAttemptsViewFinder extends kotlin.jvm.internal.Lambda<OutOfAttemptsView> implements kotlin.jvm.functions.Function0<OutOfAttemptsView> {
    private final CategoryButton button;

    OutOfAttemptsViewFinder(CategoryButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public OutOfAttemptsView invoke() {
        // Shown and filled only in the out-of-attempts state, and hidden again by
        // enablePlayButton.
        return button.findViewById(R.id.out_of_attempts_view);
    }
}
