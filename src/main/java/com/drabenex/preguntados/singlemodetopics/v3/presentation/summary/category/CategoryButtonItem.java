/*
 * Fills a category button from a category summary and its attempts. Each view is found anew
 * through a one-shot lookup object on every access, so a subclass must inflate its layout before
 * calling bind. bind first styles the button from the resources for the category's name. It then
 * takes one of two branches: a collected goal shows the earned amount and returns early, and any
 * other goal resets the play state and reads the attempts. Only the second branch wires the play
 * button, whose click publishes to the shared NewGameEventsFactory subject.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.OutOfAttemptsView;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward.RewardResource;
import com.drabenex.preguntados.widgets.LinearButton;

/**
 * Base of the summary's classic and special category buttons (in no file; written from their
 * calls): a subclass inflates its layout into the button, then binds the category. The binding is
 * that of the summary's category row (CategoryButtonItemView): the category's colours; a collected
 * goal shows its earned reward; otherwise the reward and the attempts left, the renewal panel when
 * none are left, and the play button starts a game of the category.
 */
public abstract class CategoryButtonItem extends ConstraintLayout {

    public CategoryButtonItem(Context context) {
        super(context);
    }

    /**
     * Looks the icon up again on each call; findViewById gives null if the inflated layout has no
     * view with that id.
     */
    protected final ImageView getCategoryImageView() {
        return new CategoryImageViewProvider(this).invoke();
    }

    protected final void bind(CategorySummary summary, CategoryAttempts attempts) {
        // The key is the enum constant's name, for example "SPORTS"; the actual drawables and
        // colours come from the v4 resource provider behind it.
        CategoryButtonResourceProvider resources = CategoryButtonResourceProvider.Companion.get(summary.getCategory().name());
        LinearButton playButton = new PlayLinearButtonProvider(this).invoke();
        new CategoryContainerProvider(this).invoke().setBackground(drawable(resources.getCategoryBgColor()));
        new CategoryIconFrameProvider(this).invoke().setBackground(drawable(resources.getIconBgColor()));
        getCategoryImageView().setImageDrawable(drawable(resources.getIconImage()));
        new CategoryIconCompletedProvider(this).invoke().setImageDrawable(drawable(resources.getIconImageCompleted()));
        playButton.setBackground(drawable(resources.getPlayButtonBgColor()));
        // Shadow with radius 3 and offset (0, 3), so it falls 3 pixels below the text, in the
        // category's shadow colour.
        new PlayTextViewProvider(this).invoke().setShadowLayer(3.0f, 0.0f, 3.0f,
                ContextCompat.getColor(getContext(), resources.getPlayButtonShadow()));
        if (summary.isSpecial()) {
            new SpecialCategoryHeaderProvider(this).invoke().setVisibility(View.VISIBLE);
        }

        ViewSwitcher viewSwitcher = new ViewSwitcherProvider(this).invoke();
        viewSwitcher.setBackground(drawable(resources.getBgColor()));
        TextView rewardAmount = new RewardAmountProvider(this).invoke();
        String rewardType = summary.getReward().getType().name();
        // Collected branch: completed icon, the collected text and switcher child 1 with the
        // earned amount, then return, so the attempts and the click listener are never touched.
        if (summary.isCollected()) {
            setRewardIcon(new CompletedRewardIconProvider(this).invoke(), rewardType);
            rewardAmount.setText(getContext().getString(R.string.topics_reward_collected));
            viewSwitcher.setDisplayedChild(1);
            new RewardAmountEarnedProvider(this).invoke().setText(String.valueOf(summary.getReward().getAmount()));
            return;
        }
        OutOfAttemptsView outOfAttemptsView = new OutOfAttemptsViewProvider(this).invoke();
        // These resets undo an out-of-attempts state left by an earlier bind of the same view
        // before the attempts are read again.
        playButton.setEnabled(true);
        outOfAttemptsView.setVisibility(View.GONE);
        setRewardIcon(new InProgressRewardIconProvider(this).invoke(), rewardType);
        rewardAmount.setText(String.valueOf(summary.getReward().getAmount()));
        viewSwitcher.setDisplayedChild(0);
        // With null attempts the attempts text is not written and play stays enabled.
        if (attempts != null) {
            new AttemptsAmountProvider(this).invoke().setText(
                    getContext().getString(R.string.topics_attempts_label) + " " + attempts.getRemainingAttempts());
            if (attempts.isOutOfAttempts()) {
                playButton.setEnabled(false);
                outOfAttemptsView.setVisibility(View.VISIBLE);
                // The channel id is passed as null when the summary has no channel.
                Channel channel = summary.getChannel();
                outOfAttemptsView.setCurrencyButton(attempts.getCategory(), channel != null ? channel.getId() : null,
                        attempts.getRenewalPrice().getRegularPrice(), attempts.getRenewalStep());
            }
        }
        // Each click pushes a new NewGameEvent carrying this summary; a disabled button does not
        // deliver clicks, so out-of-attempts categories publish nothing.
        playButton.setOnClickListener(v -> NewGameEventsFactory.INSTANCE.getEventsSubject().onNext(new NewGameEvent(summary)));
    }

    private void setRewardIcon(ImageView imageView, String rewardType) {
        // The icon is chosen by the reward type's enum name through RewardResource's event icon.
        imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                RewardResource.Companion.getResourceByName(rewardType).getEventIcon()));
    }

    private android.graphics.drawable.Drawable drawable(int resource) {
        return ContextCompat.getDrawable(getContext(), resource);
    }
}
