/*
 * Zero-argument Kotlin function objects, one per view of a category button. Each holds the button
 * and, on every invoke, searches its subtree for one fixed id. Results are not cached, so repeated
 * calls search again. A missing id gives null. The generic findViewById result is typed by the
 * declared return, so a view of another class under that id fails with ClassCastException where it
 * is used.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.OutOfAttemptsView;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/*
 * The topics v3 category buttons' view lookups (in no file; written from the calls of CategoryButton
 * and CategoryButtonItemView): each finds its view in the inflated button on first use, by the ids
 * of the v4 buttons.
 */

final class AttemptsAmountProvider extends Lambda<android.widget.TextView> implements Function0<android.widget.TextView> {
    /**
     * The button is kept rather than the found view, which is why each invoke searches again.
     */
    private final View button;

    AttemptsAmountProvider(View button) {
        // Lambda's arity 0 matches Function0; every provider here does the same.
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.TextView invoke() {
        // The "attempts" text that CategoryButtonItem fills with its label and the remaining
        // count.
        return button.findViewById(R.id.attempts_value);
    }
}

/**
 * The button's container, whose background becomes the category drawable.
 */
final class CategoryContainerProvider extends Lambda<android.view.View> implements Function0<android.view.View> {
    private final View button;

    CategoryContainerProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.view.View invoke() {
        return button.findViewById(R.id.category_container);
    }
}

/**
 * The icon image shown in its completed form.
 */
final class CategoryIconCompletedProvider extends Lambda<android.widget.ImageView> implements Function0<android.widget.ImageView> {
    private final View button;

    CategoryIconCompletedProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.ImageView invoke() {
        return button.findViewById(R.id.category_icon_completed);
    }
}

/**
 * The frame behind the category icon, given the icon background drawable.
 */
final class CategoryIconFrameProvider extends Lambda<android.view.View> implements Function0<android.view.View> {
    private final View button;

    CategoryIconFrameProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.view.View invoke() {
        return button.findViewById(R.id.category_icon_frame);
    }
}

/**
 * The category icon, also reached through getCategoryImageView.
 */
final class CategoryImageViewProvider extends Lambda<android.widget.ImageView> implements Function0<android.widget.ImageView> {
    private final View button;

    CategoryImageViewProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.ImageView invoke() {
        return button.findViewById(R.id.category_icon);
    }
}

/**
 * The special category's name text.
 */
final class ChannelNameProvider extends Lambda<android.widget.TextView> implements Function0<android.widget.TextView> {
    private final View button;

    ChannelNameProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.TextView invoke() {
        return button.findViewById(R.id.special_category_name);
    }
}

/**
 * The reward icon of the collected state.
 */
final class CompletedRewardIconProvider extends Lambda<android.widget.ImageView> implements Function0<android.widget.ImageView> {
    private final View button;

    CompletedRewardIconProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.ImageView invoke() {
        return button.findViewById(R.id.completed_reward_icon);
    }
}

/**
 * The reward icon of the in-progress state.
 */
final class InProgressRewardIconProvider extends Lambda<android.widget.ImageView> implements Function0<android.widget.ImageView> {
    private final View button;

    InProgressRewardIconProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.ImageView invoke() {
        return button.findViewById(R.id.reward_icon);
    }
}

/**
 * The out-of-attempts panel, shown and given renewal data when no attempts remain.
 */
final class OutOfAttemptsViewProvider extends Lambda<OutOfAttemptsView> implements Function0<OutOfAttemptsView> {
    private final View button;

    OutOfAttemptsViewProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public OutOfAttemptsView invoke() {
        return button.findViewById(R.id.out_of_attempts_view);
    }
}

/**
 * The id names the play container, yet the result is typed as LinearButton, so that view is what
 * gets enabled, disabled and clicked.
 */
final class PlayLinearButtonProvider extends Lambda<LinearButton> implements Function0<LinearButton> {
    private final View button;

    PlayLinearButtonProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public LinearButton invoke() {
        return button.findViewById(R.id.play_button_container);
    }
}

/**
 * The play text that receives the shadow.
 */
final class PlayTextViewProvider extends Lambda<android.widget.TextView> implements Function0<android.widget.TextView> {
    private final View button;

    PlayTextViewProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.TextView invoke() {
        return button.findViewById(R.id.play_button_text);
    }
}

/**
 * The earned amount inside the switcher's collected child.
 */
final class RewardAmountEarnedProvider extends Lambda<android.widget.TextView> implements Function0<android.widget.TextView> {
    private final View button;

    RewardAmountEarnedProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.TextView invoke() {
        return button.findViewById(R.id.reward_amount_earned);
    }
}

/**
 * Shows either the reward amount or the collected text.
 */
final class RewardAmountProvider extends Lambda<android.widget.TextView> implements Function0<android.widget.TextView> {
    private final View button;

    RewardAmountProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.TextView invoke() {
        return button.findViewById(R.id.reward_amount);
    }
}

/**
 * The header made visible for special categories.
 */
final class SpecialCategoryHeaderProvider extends Lambda<android.widget.LinearLayout> implements Function0<android.widget.LinearLayout> {
    private final View button;

    SpecialCategoryHeaderProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.LinearLayout invoke() {
        return button.findViewById(R.id.special_category_header);
    }
}

/**
 * Child 0 is the in-progress panel and child 1 the collected one; note the camel-case id.
 */
final class ViewSwitcherProvider extends Lambda<android.widget.ViewSwitcher> implements Function0<android.widget.ViewSwitcher> {
    private final View button;

    ViewSwitcherProvider(View button) {
        super(0);
        this.button = button;
    }

    @Override
    public android.widget.ViewSwitcher invoke() {
        return button.findViewById(R.id.viewSwitcher);
    }
}
