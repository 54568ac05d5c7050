/*
 * Renders one category row of the topics summary: the constructor inflates the row layout into
 * this view, and setCategorySummary paints the category colors, an optional channel header, and
 * then one of three states. A collected category shows the switcher's second child with the earned
 * amount. An out-of-attempts category shows the first child with play disabled and a renewal
 * panel. Any other category shows the first child with its remaining attempts. Child views come
 * from lazy delegate fields, and a play-button click posts a NewGameEvent for the summary on the
 * events subject.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.OutOfAttemptsView;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward.RewardResource;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.HashMap;

public final class CategoryButtonItemView extends ConstraintLayout {
    /**
     * One property reference per lazy child view, indexed 0 to 14 in the order listed. Each getter
     * reads its own index (getAttemptsAmount uses 11, getChannelName 14), but the returned view
     * comes only from the matching delegate.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "viewSwitcher", "getViewSwitcher()Landroid/widget/ViewSwitcher;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "playLinearButton", "getPlayLinearButton()Lcom/drabenex/preguntados/widgets/LinearButton;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "playTextView", "getPlayTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "categoryImageView", "getCategoryImageView()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "categoryContainer", "getCategoryContainer()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "categoryIconFrame", "getCategoryIconFrame()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "categoryIconCompleted", "getCategoryIconCompleted()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "rewardAmount", "getRewardAmount()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "rewardAmountEarned", "getRewardAmountEarned()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "inProgressRewardIcon", "getInProgressRewardIcon()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "completedRewardIcon", "getCompletedRewardIcon()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "attemptsAmount", "getAttemptsAmount()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "outOfAttemptsView", "getOutOfAttemptsView()Lcom/drabenex/preguntados/singlemodetopics/v3/presentation/attempts/OutOfAttemptsView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "specialCategoryHeader", "getSpecialCategoryHeader()Landroid/widget/LinearLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryButtonItemView.class), "channelName", "getChannelName()Landroid/widget/TextView;"))};
    /**
     * Each Lazy computes its value on first getValue and returns the same object afterwards. The
     * getters below are the only readers, and they are called only from bind and click code, after
     * the constructor has inflated the layout.
     */
    private final Lazy attemptsAmount$delegate = LazyKt.lazy(new AttemptsAmountProvider(this));
    private final Lazy categoryContainer$delegate = LazyKt.lazy(new CategoryContainerProvider(this));
    private final Lazy categoryIconCompleted$delegate = LazyKt.lazy(new CategoryIconCompletedProvider(this));
    private final Lazy categoryIconFrame$delegate = LazyKt.lazy(new CategoryIconFrameProvider(this));
    private final Lazy categoryImageView$delegate = LazyKt.lazy(new CategoryImageViewProvider(this));
    private final Lazy channelName$delegate = LazyKt.lazy(new ChannelNameProvider(this));
    private final Lazy completedRewardIcon$delegate = LazyKt.lazy(new CompletedRewardIconProvider(this));
    /**
     * Package-private so CategoryButtonClickListener can post to it; fetched once per item at
     * construction from NewGameEventsFactory.INSTANCE.
     */
    final io.reactivex.subjects.Subject<NewGameEvent> eventsSubject = NewGameEventsFactory.INSTANCE.getEventsSubject();
    private final Lazy inProgressRewardIcon$delegate = LazyKt.lazy(new InProgressRewardIconProvider(this));
    private HashMap _$_findViewCache;
    private final Lazy outOfAttemptsView$delegate = LazyKt.lazy(new OutOfAttemptsViewProvider(this));
    private final Lazy playLinearButton$delegate = LazyKt.lazy(new PlayLinearButtonProvider(this));
    private final Lazy playTextView$delegate = LazyKt.lazy(new PlayTextViewProvider(this));
    private final Lazy rewardAmount$delegate = LazyKt.lazy(new RewardAmountProvider(this));
    private final Lazy rewardAmountEarned$delegate = LazyKt.lazy(new RewardAmountEarnedProvider(this));
    private final Lazy specialCategoryHeader$delegate = LazyKt.lazy(new SpecialCategoryHeaderProvider(this));
    private final Lazy viewSwitcher$delegate = LazyKt.lazy(new ViewSwitcherProvider(this));

    /**
     * Binds the playable state. resetPlayButton first re-enables play and hides the renewal panel;
     * then the in-progress reward icon and amount are set, the switcher shows child 0, and its
     * background comes from the category's resource set. With null attempts, the attempts label
     * keeps whatever text the layout gave it.
     */
    private final void bindCategory(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        resetPlayButton();
        ImageView inProgressRewardIcon = getInProgressRewardIcon();
        // Sets the in-progress icon; bindCollected sets the completed icon instead, so each face
        // of the switcher keeps its own icon.
        setRewardIcon(inProgressRewardIcon, categorySummary.getReward().getType().name());
        TextView rewardAmount = getRewardAmount();
        // The amount becomes plain String.valueOf text, so 50 shows as "50" with no grouping.
        rewardAmount.setText(String.valueOf(categorySummary.getReward().getAmount()));
        ViewSwitcher viewSwitcher = getViewSwitcher();
        // Child 0 is the in-progress face; bindCollected selects child 1.
        viewSwitcher.setDisplayedChild(0);
        ViewSwitcher viewSwitcher2 = getViewSwitcher();
        // The background id comes from the resource set looked up by the category's enum name, the
        // same lookup that bindColors uses.
        viewSwitcher2.setBackground(ContextCompat.getDrawable(getContext(), CategoryButtonResourceProvider.Companion.get(categorySummary.getCategory().name()).getBgColor()));
        if (categoryAttempts != null) {
            TextView attemptsAmount = getAttemptsAmount();
            attemptsAmount.setText(formatAttempts(categoryAttempts.getRemainingAttempts()));
        }
    }

    /**
     * The resource set picked from the category name colors the container, the icon
     * frame, both icons, the play button and the play label's shadow.
     */
    private final void bindColors(String categoryName) {
        CategoryButtonResourceProvider categoryButtonResourceProvider = CategoryButtonResourceProvider.Companion.get(categoryName);
        View categoryContainer = getCategoryContainer();
        categoryContainer.setBackground(ContextCompat.getDrawable(getContext(), categoryButtonResourceProvider.getCategoryBgColor()));
        View categoryIconFrame = getCategoryIconFrame();
        categoryIconFrame.setBackground(ContextCompat.getDrawable(getContext(), categoryButtonResourceProvider.getIconBgColor()));
        getCategoryImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), categoryButtonResourceProvider.getIconImage()));
        getCategoryIconCompleted().setImageDrawable(ContextCompat.getDrawable(getContext(), categoryButtonResourceProvider.getIconImageCompleted()));
        LinearButton playLinearButton = getPlayLinearButton();
        playLinearButton.setBackground(ContextCompat.getDrawable(getContext(), categoryButtonResourceProvider.getPlayButtonBgColor()));
        // The shadow has a blur radius of 3 and an offset of 0 across and 3 down, so it sits
        // directly below the label in the category's shadow color.
        getPlayTextView().setShadowLayer(3.0f, 0.0f, 3.0f, ContextCompat.getColor(getContext(), categoryButtonResourceProvider.getPlayButtonShadow()));
    }

    /**
     * Reward names reach here from getType().name(), so the lookup key is the reward type's exact
     * enum constant name.
     */
    private final RewardResource getRewardResource(String rewardName) {
        return RewardResource.Companion.getResourceByName(rewardName);
    }

    /**
     * Undoes what bindOutOfAttempts sets, enabling play again and hiding the renewal panel, so
     * bindCategory always starts from the playable look.
     */
    private final void resetPlayButton() {
        LinearButton playLinearButton = getPlayLinearButton();
        playLinearButton.setEnabled(true);
        ViewGroup viewGroup = getOutOfAttemptsView();
        // The hidden out-of-attempts panel leaves no gap.
        viewGroup.setVisibility(View.GONE);
    }

    /**
     * Resolves in a chain: reward name to RewardResource, then to its event icon id, then to a
     * drawable through AppCompatResources.
     */
    private final void setRewardIcon(ImageView imageView, String rewardName) {
        imageView.setImageDrawable(getRewardDrawable(getRewardResource(rewardName)));
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Uses the same id cache as the other views here. The map is created on first use, a null
     * lookup is stored but reads back as null so it is retried on each call, and
     * _$_clearFindViewByIdCache empties it.
     */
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

    /**
     * Binds the collected state: completed reward icon, the collected label in place of the
     * amount, switcher child 1, the category background, and the earned amount in its own text
     * view. It leaves the play button and renewal panel as they are.
     */
    private final void bindCollected(CategorySummary categorySummary) {
        ImageView completedRewardIcon = getCompletedRewardIcon();
        setRewardIcon(completedRewardIcon, categorySummary.getReward().getType().name());
        TextView rewardAmount = getRewardAmount();
        rewardAmount.setText(getContext().getString(R.string.topics_reward_collected));
        ViewSwitcher viewSwitcher = getViewSwitcher();
        viewSwitcher.setDisplayedChild(1);
        ViewSwitcher viewSwitcher2 = getViewSwitcher();
        viewSwitcher2.setBackground(ContextCompat.getDrawable(getContext(), CategoryButtonResourceProvider.Companion.get(categorySummary.getCategory().name()).getBgColor()));
        TextView rewardAmountEarned = getRewardAmountEarned();
        rewardAmountEarned.setText(String.valueOf(categorySummary.getReward().getAmount()));
    }

    /**
     * Builds on bindCategory, so the order matters. bindCategory re-enables play and hides the
     * panel, and only afterwards are play disabled and the panel shown; swapping the two steps
     * would undo both. categoryAttempts must be non-null, which setCategorySummary ensures by
     * checking it before calling.
     */
    private final void bindOutOfAttempts(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        bindCategory(categorySummary, categoryAttempts);
        LinearButton playLinearButton = getPlayLinearButton();
        playLinearButton.setEnabled(false);
        ViewGroup viewGroup = getOutOfAttemptsView();
        viewGroup.setVisibility(View.VISIBLE);
        Channel channel = categorySummary.getChannel();
        // A summary without a channel passes a null channel id; the category, regular renewal
        // price and renewal step all come from the attempts object.
        getOutOfAttemptsView().setCurrencyButton(categoryAttempts.getCategory(), channel != null ? channel.getId() : null, categoryAttempts.getRenewalPrice().getRegularPrice(), categoryAttempts.getRenewalStep());
    }

    /**
     * Colors are bound first for every state. A special summary must carry a channel, because its
     * name is read without a null check. Collected rows get no click listener from this method;
     * all other rows get one that posts a NewGameEvent for this summary.
     */
    public final void setCategorySummary(CategorySummary categorySummary, CategoryAttempts categoryAttempts) {
        bindColors(categorySummary.getCategory().name());
        if (categorySummary.isSpecial()) {
            LinearLayout specialCategoryHeader = getSpecialCategoryHeader();
            specialCategoryHeader.setVisibility(View.VISIBLE);
            TextView channelName = getChannelName();
            Channel channel = categorySummary.getChannel();
            channelName.setText(channel.getName());
        }
        if (categorySummary.isCollected()) {
            bindCollected(categorySummary);
        } else {
            // The out-of-attempts state needs both non-null attempts and isOutOfAttempts(); null
            // attempts fall through to the playable binding.
            if (categoryAttempts != null && categoryAttempts.isOutOfAttempts()) {
                bindOutOfAttempts(categorySummary, categoryAttempts);
            } else {
                bindCategory(categorySummary, categoryAttempts);
            }
            setOnClickListener(new CategoryButtonClickListener(this, categorySummary));
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        getPlayLinearButton().setOnClickListener(onClickListener);
    }

    /**
     * Joins the localized label and the count with one space; with label L and 3 remaining
     * attempts, the result is "L 3".
     */
    private final String formatAttempts(int remainingAttempts) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = getContext().getString(R.string.topics_attempts_label);
        Object[] objArr = {string, Integer.valueOf(remainingAttempts)};
        return String.format("%s %s", Arrays.copyOf(objArr, objArr.length));
    }

    /**
     * AppCompatResources.getDrawable also inflates vector drawables on older platform versions.
     */
    private final Drawable getRewardDrawable(RewardResource rewardResource) {
        return AppCompatResources.getDrawable(getContext(), rewardResource.getEventIcon());
    }

    private final TextView getAttemptsAmount() {
        Lazy lazy = this.attemptsAmount$delegate;
        KProperty property = $$delegatedProperties[11];
        return (TextView) lazy.getValue();
    }

    private final View getCategoryContainer() {
        Lazy lazy = this.categoryContainer$delegate;
        KProperty property = $$delegatedProperties[4];
        return (View) lazy.getValue();
    }

    private final ImageView getCategoryIconCompleted() {
        Lazy lazy = this.categoryIconCompleted$delegate;
        KProperty property = $$delegatedProperties[6];
        return (ImageView) lazy.getValue();
    }

    private final View getCategoryIconFrame() {
        Lazy lazy = this.categoryIconFrame$delegate;
        KProperty property = $$delegatedProperties[5];
        return (View) lazy.getValue();
    }

    private final ImageView getCategoryImageView() {
        Lazy lazy = this.categoryImageView$delegate;
        KProperty property = $$delegatedProperties[3];
        return (ImageView) lazy.getValue();
    }

    private final TextView getChannelName() {
        Lazy lazy = this.channelName$delegate;
        KProperty property = $$delegatedProperties[14];
        return (TextView) lazy.getValue();
    }

    private final ImageView getCompletedRewardIcon() {
        Lazy lazy = this.completedRewardIcon$delegate;
        KProperty property = $$delegatedProperties[10];
        return (ImageView) lazy.getValue();
    }

    private final ImageView getInProgressRewardIcon() {
        Lazy lazy = this.inProgressRewardIcon$delegate;
        KProperty property = $$delegatedProperties[9];
        return (ImageView) lazy.getValue();
    }

    private final OutOfAttemptsView getOutOfAttemptsView() {
        Lazy lazy = this.outOfAttemptsView$delegate;
        KProperty property = $$delegatedProperties[12];
        return (OutOfAttemptsView) lazy.getValue();
    }

    private final LinearButton getPlayLinearButton() {
        Lazy lazy = this.playLinearButton$delegate;
        KProperty property = $$delegatedProperties[1];
        return (LinearButton) lazy.getValue();
    }

    private final TextView getPlayTextView() {
        Lazy lazy = this.playTextView$delegate;
        KProperty property = $$delegatedProperties[2];
        return (TextView) lazy.getValue();
    }

    private final TextView getRewardAmount() {
        Lazy lazy = this.rewardAmount$delegate;
        KProperty property = $$delegatedProperties[7];
        return (TextView) lazy.getValue();
    }

    private final TextView getRewardAmountEarned() {
        Lazy lazy = this.rewardAmountEarned$delegate;
        KProperty property = $$delegatedProperties[8];
        return (TextView) lazy.getValue();
    }

    private final LinearLayout getSpecialCategoryHeader() {
        Lazy lazy = this.specialCategoryHeader$delegate;
        KProperty property = $$delegatedProperties[13];
        return (LinearLayout) lazy.getValue();
    }

    private final ViewSwitcher getViewSwitcher() {
        Lazy lazy = this.viewSwitcher$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ViewSwitcher) lazy.getValue();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout; the lazy getters rely on this having happened before their first use.
     */
    public CategoryButtonItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v3, this, true);
    }
}

/**
 * Starts a game of the row's category (in no file; written from the row's call): the click posts
 * the row's new game event.
 */
final class CategoryButtonClickListener implements View.OnClickListener {
    /**
     * The row whose events subject receives the event; the subject is read from it at click time.
     */
    private final CategoryButtonItemView view;
    /**
     * The summary captured when the listener is created; every click posts this same object.
     */
    private final CategorySummary categorySummary;

    CategoryButtonClickListener(CategoryButtonItemView view, CategorySummary categorySummary) {
        this.view = view;
        this.categorySummary = categorySummary;
    }

    @Override
    public void onClick(View v) {
        // Ignores the clicked view and builds a fresh NewGameEvent on each click, so two taps post
        // two events.
        view.eventsSubject.onNext(new NewGameEvent(categorySummary));
    }
}
