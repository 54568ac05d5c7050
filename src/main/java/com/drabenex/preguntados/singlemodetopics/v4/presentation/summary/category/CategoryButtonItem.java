/*
 * Renders one category tile of the summary screen in one of three states and turns taps into
 * new-game events. Subclasses call bind with a category summary and its attempts record, which may
 * be null. bind first applies the category's artwork, then picks the collected, out-of-attempts or
 * in-progress display. Child views are found by id lazily on first use and then cached, so the
 * layout holding those ids must be in place before bind runs. A tap on the play button pushes a
 * NewGameEvent carrying the summary into the subject obtained at construction; bind sets no
 * listener on collected tiles.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.OutOfAttemptsView;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.reward.RewardResource;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category.button.TopicsPlayButton;

import java.util.Arrays;

import io.reactivex.subjects.Subject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public abstract class CategoryButtonItem  extends ConstraintLayout {

    /**
     * Each delegate wraps one findViewById lookup from the inner Lookup classes below. Kotlin's
     * lazy runs the lookup once on the first getValue and returns the cached result afterwards, so
     * a lookup made before the layout exists caches null permanently.
     */
    private final Lazy viewSwitcher$delegate;
    private final Lazy playButton$delegate;
    private final Lazy categoryImageView$delegate;
    private final Lazy categoryContainer$delegate;
    private final Lazy categoryIconFrame$delegate;
    private final Lazy categoryIconCompleted$delegate;
    private final Lazy rewardAmount$delegate;
    private final Lazy rewardAmountEarned$delegate;
    private final Lazy inProgressRewardIcon$delegate;
    private final Lazy completedRewardIcon$delegate;
    private final Lazy attemptsAmount$delegate;
    private final Lazy outOfAttemptsView$delegate;
    /**
     * Destination for tap events, obtained once per item from NewGameEventsFactory and written to
     * by the click listener set in bind.
     */
    private final Subject<NewGameEvent> newGameEventEmitter;

    public CategoryButtonItem(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");


        // Only the lookup objects are created here; no view is searched for until a getter is
        // first called.
        viewSwitcher$delegate = LazyKt.lazy(new ViewSwitcherLookup());
        playButton$delegate = LazyKt.lazy(new PlayButtonLookup());
        categoryImageView$delegate = LazyKt.lazy(new CategoryImageLookup());
        categoryContainer$delegate = LazyKt.lazy(new CategoryContainerLookup());
        categoryIconFrame$delegate = LazyKt.lazy(new CategoryIconFrameLookup());
        categoryIconCompleted$delegate = LazyKt.lazy(new CategoryIconCompletedLookup());
        rewardAmount$delegate = LazyKt.lazy(new RewardAmountLookup());
        rewardAmountEarned$delegate = LazyKt.lazy(new RewardAmountEarnedLookup());
        inProgressRewardIcon$delegate = LazyKt.lazy(new InProgressRewardIconLookup());
        completedRewardIcon$delegate = LazyKt.lazy(new CompletedRewardIconLookup());
        attemptsAmount$delegate = LazyKt.lazy(new AttemptsAmountLookup());
        outOfAttemptsView$delegate = LazyKt.lazy(new OutOfAttemptsViewLookup());
        newGameEventEmitter = NewGameEventsFactory.INSTANCE.getEventsSubject();
    }

    /**
     * Collected state: shows switcher child 1 with the completed reward icon, puts the collected
     * label in rewardAmount and the reward amount in rewardAmountEarned. Attempts are not
     * consulted.
     */
    private void showCollectedState(CategorySummary summary) {
        ImageView completedRewardIcon = getCompletedRewardIcon();
        Intrinsics.checkNotNullExpressionValue(completedRewardIcon, "completedRewardIcon");
        setRewardIcon(completedRewardIcon, summary.getReward().getType());

        TextView rewardAmount = getRewardAmount();
        Intrinsics.checkNotNullExpressionValue(rewardAmount, "rewardAmount");
        rewardAmount.setText(getContext().getString(R.string.topics_reward_collected));

        ViewSwitcher viewSwitcher = getViewSwitcher();
        Intrinsics.checkNotNullExpressionValue(viewSwitcher, "viewSwitcher");
        // Child 1 of the switcher is the collected layout; showInProgressState selects child 0.
        viewSwitcher.setDisplayedChild(1);

        ViewSwitcher viewSwitcher1 = getViewSwitcher();
        Intrinsics.checkNotNullExpressionValue(viewSwitcher1, "viewSwitcher");
        // The background comes from the resource set looked up by the category's enum name, the
        // same key that applyCategoryTheme uses.
        viewSwitcher1.setBackground(
                ContextCompat.getDrawable(
                        getContext(),
                        CategoryResourceProvider.Companion.get(summary.getCategory().name()).getButtonBgDrawable()
                )
        );

        TextView rewardAmountEarned = getRewardAmountEarned();
        Intrinsics.checkNotNullExpressionValue(rewardAmountEarned, "rewardAmountEarned");
        // Plain String.valueOf of the amount, e.g. an amount of 50 shows as "50".
        rewardAmountEarned.setText(String.valueOf(summary.getReward().getAmount()));
    }

    /**
     * In-progress state: re-enables the play button, hides the out-of-attempts panel and shows the
     * reward icon and amount on switcher child 0. When an attempts record exists it also shows the
     * remaining-attempts label.
     */
    private  void showInProgressState(CategorySummary summary, CategoryAttempts attempts) {
        enablePlayButton();

        ImageView inProgressRewardIcon = getInProgressRewardIcon();
        Intrinsics.checkNotNullExpressionValue(inProgressRewardIcon, "inProgressRewardIcon");
        setRewardIcon(inProgressRewardIcon, summary.getReward().getType());

        TextView rewardAmount = getRewardAmount();
        Intrinsics.checkNotNullExpressionValue(rewardAmount, "rewardAmount");
        rewardAmount.setText(String.valueOf(summary.getReward().getAmount()));

        ViewSwitcher viewSwitcher = getViewSwitcher();
        Intrinsics.checkNotNullExpressionValue(viewSwitcher, "viewSwitcher");
        viewSwitcher.setDisplayedChild(0);

        ViewSwitcher viewSwitcher1 = getViewSwitcher();
        Intrinsics.checkNotNullExpressionValue(viewSwitcher1, "viewSwitcher");
        viewSwitcher1.setBackground(
                ContextCompat.getDrawable(
                        getContext(),
                        CategoryResourceProvider.Companion.get(summary.getCategory().name()).getButtonBgDrawable()
                )
        );

        // Tiles with no matching attempts record arrive here with null, so the label is left as it
        // was.
        if (attempts != null) {
            TextView attemptsAmount = getAttemptsAmount();
            Intrinsics.checkNotNullExpressionValue(attemptsAmount, "attemptsAmount");
            attemptsAmount.setText(formatAttemptsLabel(attempts.getRemainingAttempts()));
        }
    }

    /**
     * Precondition: attempts is non-null, as bind checks before calling. Its category, renewal
     * price and renewal step are read below.
     */
    private void showOutOfAttemptsState(CategorySummary summary, CategoryAttempts attempts) {
        // Reuses the in-progress rendering, then undoes part of it. The enablePlayButton call
        // inside it enabled the button and hid the panel, so both are reversed next. Swapping the
        // order would leave the button enabled and the panel hidden.
        showInProgressState(summary, attempts);

        ViewGroup playButton = getPlayButton();
        Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
        playButton.setEnabled(false);

        ViewGroup outOfAttemptsView = getOutOfAttemptsView();
        Intrinsics.checkNotNullExpressionValue(outOfAttemptsView, "outOfAttemptsView");
        outOfAttemptsView.setVisibility(VISIBLE);

        Channel channel = summary.getChannel();
        // Passes the renewal offer to the panel: the attempts' category, the summary's channel id
        // (null when it has no channel), the regular renewal price and the renewal step.
        getOutOfAttemptsView().setCurrencyButton(
                attempts.getCategory(),
                channel != null ? channel.getId() : null,
                attempts.getRenewalPrice().getRegularPrice(),
                attempts.getRenewalStep()
        );
    }


    /**
     * Clears the out-of-attempts decorations at the start of each in-progress render. This removes
     * a disabled button or visible panel left by an earlier out-of-attempts render of the same
     * tile.
     */
    private void enablePlayButton() {
        ViewGroup playButton = getPlayButton();
        Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
        playButton.setEnabled(true);

        ViewGroup outOfAttemptsView = getOutOfAttemptsView();
        Intrinsics.checkNotNullExpressionValue(outOfAttemptsView, "outOfAttemptsView");
        outOfAttemptsView.setVisibility(GONE);
    }

    /**
     * Sets each category-specific drawable from the provider for categoryName: container overlay,
     * character frame, character image and its completed variant, and the play button background.
     * It runs on every bind regardless of state.
     */
    private void applyCategoryTheme( String categoryName) {
        CategoryResourceProvider resourceProvider = CategoryResourceProvider.Companion.get(categoryName);

        View categoryContainer = getCategoryContainer();
        Intrinsics.checkNotNullExpressionValue(categoryContainer, "categoryContainer");
        categoryContainer.setBackground(ContextCompat.getDrawable(getContext(), resourceProvider.getButtonOverlayDrawable()));

        View categoryIconFrame = getCategoryIconFrame();
        Intrinsics.checkNotNullExpressionValue(categoryIconFrame, "categoryIconFrame");
        categoryIconFrame.setBackground(ContextCompat.getDrawable(getContext(), resourceProvider.getCharacterFrameDrawable()));

        ImageView categoryImageView = getCategoryImageView();
        categoryImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resourceProvider.getCharacterImage()));

        ImageView categoryIconCompleted = getCategoryIconCompleted();
        categoryIconCompleted.setImageDrawable(ContextCompat.getDrawable(getContext(), resourceProvider.getCharacterCompletedImage()));

        getPlayButton().changeButtonBackground(ContextCompat.getDrawable(getContext(), resourceProvider.getPlayButtonBgResource()));
    }

    private RewardResource findRewardResource(String rewardName) {
        return RewardResource.Companion.getResourceByName(rewardName);
    }


    private String formatAttemptsLabel(int attemptsAmount) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Joins the localized attempts label and the count with one space, e.g. label text L and 3
        // remaining attempts gives "L 3". Arrays.copyOf with length 2 just copies the two-element
        // argument array.
        String format = String.format("%s %s", Arrays.copyOf(new Object[]{getContext().getString(R.string.topics_attempts_label), attemptsAmount}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * These getters resolve their lazy delegate and cast the result. The first call triggers
     * findViewById, and later calls return the cached view.
     */
    private TextView getAttemptsAmount() {
        return (TextView) this.attemptsAmount$delegate.getValue();

    }

    private View getCategoryContainer() {
        return (View) this.categoryContainer$delegate.getValue();

    }

    private ImageView getCategoryIconCompleted() {
        return (ImageView) this.categoryIconCompleted$delegate.getValue();

    }

    private View getCategoryIconFrame() {
        return (View) this.categoryIconFrame$delegate.getValue();

    }

    private ImageView getCompletedRewardIcon() {
        return (ImageView) this.completedRewardIcon$delegate.getValue();

    }

    private ImageView getInProgressRewardIcon() {
        return (ImageView) this.inProgressRewardIcon$delegate.getValue();

    }

    private OutOfAttemptsView getOutOfAttemptsView() {
        return (OutOfAttemptsView) this.outOfAttemptsView$delegate.getValue();

    }

    private TopicsPlayButton getPlayButton() {
        return (TopicsPlayButton) this.playButton$delegate.getValue();

    }

    private TextView getRewardAmount() {
        return (TextView) this.rewardAmount$delegate.getValue();

    }

    private TextView getRewardAmountEarned() {
        return (TextView) this.rewardAmountEarned$delegate.getValue();

    }


    private ViewSwitcher getViewSwitcher() {
        return (ViewSwitcher) this.viewSwitcher$delegate.getValue();

    }

    private Drawable loadEventIcon(RewardResource rewardResource) {
        return AppCompatResources.getDrawable(getContext(), rewardResource.getEventIcon());
    }

    /**
     * Maps the reward type's enum name to a RewardResource and shows its event icon. Both the
     * in-progress and the collected reward icons are set through here.
     */
    private void setRewardIcon(ImageView imageView, Reward.Type rewardType) {
        RewardResource rewardResource = findRewardResource(rewardType.name());
        Drawable drawable = loadEventIcon(rewardResource);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Protected, unlike the other view getters, so subclasses can reach the character image.
     */
    protected final ImageView getCategoryImageView() {
        return (ImageView) this.categoryImageView$delegate.getValue();

    }

    /**
     * Entry point for subclasses. summary must be non-null and attempts may be null. The order is
     * theme first, then exactly one state renderer, then the tap listener for uncollected tiles
     * only.
     */
    protected  final void bind(final CategorySummary summary, CategoryAttempts attempts)
    {
        Intrinsics.checkNotNullParameter(summary, "summary");


        applyCategoryTheme(summary.getCategory().name());

        // Collected takes precedence over attempts, so a collected tile with no attempts left
        // still shows the collected state.
        if (summary.isCollected()) {
            showCollectedState(summary);
        } else {
            // Out of attempts requires a record. A null record falls through to in-progress, which
            // skips the attempts label.
            if (attempts != null && attempts.isOutOfAttempts()) {
                showOutOfAttemptsState(summary, attempts);
            } else {
                showInProgressState(summary, attempts);
            }
            // The listener captures this bind's summary, so a later bind replaces it with one
            // carrying the new summary. Through the override below it is attached to the play
            // button, and a disabled button, as in the out-of-attempts state, delivers no clicks.
            setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CategoryButtonItem.this.newGameEventEmitter.onNext(new NewGameEvent(summary));
                }
            });
        }
    }

    // Clicks on the item are delegated to the play button.
    @Override
    public void setOnClickListener( OnClickListener clickListener) {
        // The tile's area outside the play button gets no listener from this method.
        getPlayButton().setOnClickListener(clickListener);
    }

    /**
     * Each Lookup class is a zero-argument Kotlin function that returns findViewById for one id
     * within this item; super(0) passes that arity of zero.
     */
    private final class ViewSwitcherLookup extends Lambda<ViewSwitcher> implements Function0<ViewSwitcher> {
        ViewSwitcherLookup() {
            super(0);
        }

        @Override
        public final ViewSwitcher invoke() {
            return findViewById(R.id.viewSwitcher);
        }
    }

    private final class PlayButtonLookup extends Lambda<TopicsPlayButton> implements Function0<TopicsPlayButton> {
        PlayButtonLookup() {
            super(0);
        }

        @Override
        public final TopicsPlayButton invoke() {
            return findViewById(R.id.play_button_container);
        }
    }
    private final class CategoryImageLookup extends Lambda<ImageView> implements Function0<ImageView> {
        CategoryImageLookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return findViewById(R.id.category_icon);
        }
    }

    private final class CategoryContainerLookup extends Lambda<View> implements Function0<View> {
        CategoryContainerLookup() {
            super(0);
        }

        @Override
        public final View invoke() {
            return findViewById(R.id.category_container);
        }
    }
    private final class CategoryIconFrameLookup extends Lambda<View> implements Function0<View> {
        CategoryIconFrameLookup() {
            super(0);
        }

        @Override
        public final View invoke() {
            return findViewById(R.id.category_icon_frame);
        }
    }

    private final class CategoryIconCompletedLookup extends Lambda<ImageView> implements Function0<ImageView> {
        CategoryIconCompletedLookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return findViewById(R.id.category_icon_completed);
        }
    }

    private final class RewardAmountLookup extends Lambda<TextView> implements Function0<TextView> {
        RewardAmountLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return findViewById(R.id.reward_amount);
        }
    }

    private final class RewardAmountEarnedLookup extends Lambda<TextView> implements Function0<TextView> {
        RewardAmountEarnedLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return findViewById(R.id.reward_amount_earned);
        }
    }

    private final class InProgressRewardIconLookup extends Lambda<ImageView> implements Function0<ImageView> {
        InProgressRewardIconLookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return findViewById(R.id.reward_icon);
        }
    }

    private final class CompletedRewardIconLookup extends Lambda<ImageView> implements Function0<ImageView> {
        CompletedRewardIconLookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return findViewById(R.id.completed_reward_icon);
        }
    }

    private final class AttemptsAmountLookup extends Lambda<TextView> implements Function0<TextView> {
        AttemptsAmountLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return findViewById(R.id.attempts_value);
        }
    }

    private final class OutOfAttemptsViewLookup extends Lambda<OutOfAttemptsView> implements Function0<OutOfAttemptsView> {
        OutOfAttemptsViewLookup() {
            super(0);
        }

        @Override
        public final OutOfAttemptsView invoke() {
            return findViewById(R.id.out_of_attempts_view);
        }
    }

}
