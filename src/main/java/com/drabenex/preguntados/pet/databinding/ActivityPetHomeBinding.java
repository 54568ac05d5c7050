/*
 * Holds typed references to the twenty-four required child views of the activity_pet_home layout,
 * plus its ConstraintLayout root, so callers reach them through fields instead of repeated ID
 * lookups. inflate creates the layout and passes the new root to bind, and bind can also be called
 * on a view inflated elsewhere. bind resolves each ID in a fixed order, and the first one not
 * found aborts the whole binding with a NullPointerException naming that ID. The bar child is
 * wrapped in its own LayoutPetBarBinding, so its six inner views must also be present.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.presentation.animation.PetAnimationView;
import com.drabenex.preguntados.widgets.design.aqua.ImageAquaButton;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideCircularButton;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextView;

public final class ActivityPetHomeBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; it is the same view that was passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding built from the view with ID bar rather than that view itself; reach the bar's
     * inner views through its fields and its root through bar.getRoot().
     */
    @NonNull
    public final LayoutPetBarBinding bar;

    @NonNull
    public final StyleGuideCircularButton buttonClose;

    @NonNull
    public final ImageAquaButton buttonFeed;

    @NonNull
    public final StyleGuideCircularButton buttonInfo;

    /**
     * Typed as plain View, as is cookie, so any widget-specific method needs a cast by the caller.
     */
    @NonNull
    public final View calendar;

    @NonNull
    public final TextView calendarTitle;

    @NonNull
    public final StyleGuideTextView calendarValue;

    @NonNull
    public final View cookie;

    @NonNull
    public final StyleGuideTextView cookieValue;

    @NonNull
    public final StyleGuideCircularButton cookiesInfo;

    /**
     * A Space draws nothing, yet bind still requires it to exist.
     */
    @NonNull
    public final Space cookiesInfoMargin;

    @NonNull
    public final LottieAnimationView feedAnimation;

    /**
     * Guidelines are invisible ConstraintLayout anchors; their positions can be changed at run
     * time through these fields, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline guidelineAnimationBottom;

    @NonNull
    public final Guideline guidelineButtonsTop;

    @NonNull
    public final Guideline guidelineCloseRight;

    @NonNull
    public final Guideline guidelineInfoLeft;

    @NonNull
    public final Guideline guidelineStatusTop;

    @NonNull
    public final StyleGuideTextView name;

    @NonNull
    public final StyleGuideCircularButton petCustomizationButton;

    @NonNull
    public final LottieAnimationView petGoneAnimation;

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to every view it
     * references, so toggling it affects several views at once.
     */
    @NonNull
    public final Group petHomeContextViewsGroup;

    @NonNull
    public final PetAnimationView statusAnimation;

    @NonNull
    public final StyleGuideTextView statusTitle;

    @NonNull
    public final TextView timerText;

    private ActivityPetHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutPetBarBinding bar,
            @NonNull StyleGuideCircularButton buttonClose, @NonNull ImageAquaButton buttonFeed,
            @NonNull StyleGuideCircularButton buttonInfo, @NonNull View calendar, @NonNull TextView calendarTitle,
            @NonNull StyleGuideTextView calendarValue, @NonNull View cookie, @NonNull StyleGuideTextView cookieValue,
            @NonNull StyleGuideCircularButton cookiesInfo, @NonNull Space cookiesInfoMargin,
            @NonNull LottieAnimationView feedAnimation, @NonNull Guideline guidelineAnimationBottom,
            @NonNull Guideline guidelineButtonsTop, @NonNull Guideline guidelineCloseRight,
            @NonNull Guideline guidelineInfoLeft, @NonNull Guideline guidelineStatusTop,
            @NonNull StyleGuideTextView name, @NonNull StyleGuideCircularButton petCustomizationButton,
            @NonNull LottieAnimationView petGoneAnimation, @NonNull Group petHomeContextViewsGroup,
            @NonNull PetAnimationView statusAnimation, @NonNull StyleGuideTextView statusTitle,
            @NonNull TextView timerText) {
        // Stores each reference as given; non-null values are guaranteed only because bind, the
        // sole caller of this private constructor, checks each one first.
        this.rootView = rootView;
        this.bar = bar;
        this.buttonClose = buttonClose;
        this.buttonFeed = buttonFeed;
        this.buttonInfo = buttonInfo;
        this.calendar = calendar;
        this.calendarTitle = calendarTitle;
        this.calendarValue = calendarValue;
        this.cookie = cookie;
        this.cookieValue = cookieValue;
        this.cookiesInfo = cookiesInfo;
        this.cookiesInfoMargin = cookiesInfoMargin;
        this.feedAnimation = feedAnimation;
        this.guidelineAnimationBottom = guidelineAnimationBottom;
        this.guidelineButtonsTop = guidelineButtonsTop;
        this.guidelineCloseRight = guidelineCloseRight;
        this.guidelineInfoLeft = guidelineInfoLeft;
        this.guidelineStatusTop = guidelineStatusTop;
        this.name = name;
        this.petCustomizationButton = petCustomizationButton;
        this.petGoneAnimation = petGoneAnimation;
        this.petHomeContextViewsGroup = petHomeContextViewsGroup;
        this.statusAnimation = statusAnimation;
        this.statusTitle = statusTitle;
        this.timerText = timerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPetHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root is inflated without layout
        // parameters from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPetHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout root itself, which bind
        // needs; a non-null parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_pet_home, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; attachToParent true with a null parent
            // throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPetHomeBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            View bar;
            id = R.id.bar;
            // findViewById matches rootView itself and searches every descendant, so an ID
            // repeated in the tree resolves to whichever match is found first.
            bar = rootView.findViewById(id);
            if (bar == null) {
                break missingId;
            }
            // A view missing inside the bar throws from this nested bind with the inner ID, before
            // any later ID here is checked; a missing hungry_bar is reported even if button_close
            // is also missing. The bar view must also be a ConstraintLayout, or the nested cast
            // fails.
            LayoutPetBarBinding binding_bar = LayoutPetBarBinding.bind(bar);

            id = R.id.button_close;
            // The result is cast to StyleGuideCircularButton on assignment, so a view with this ID
            // but another class throws ClassCastException rather than the missing-view error.
            StyleGuideCircularButton buttonClose = rootView.findViewById(id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_feed;
            ImageAquaButton buttonFeed = rootView.findViewById(id);
            if (buttonFeed == null) {
                break missingId;
            }

            id = R.id.button_info;
            StyleGuideCircularButton buttonInfo = rootView.findViewById(id);
            if (buttonInfo == null) {
                break missingId;
            }

            View calendar;
            id = R.id.calendar;
            // Only presence is checked for calendar and cookie, since their declared type is plain
            // View.
            calendar = rootView.findViewById(id);
            if (calendar == null) {
                break missingId;
            }

            TextView calendarTitle;
            id = R.id.calendar_title;
            calendarTitle = rootView.findViewById(id);
            if (calendarTitle == null) {
                break missingId;
            }

            StyleGuideTextView calendarValue;
            id = R.id.calendar_value;
            calendarValue = rootView.findViewById(id);
            if (calendarValue == null) {
                break missingId;
            }

            View cookie;
            id = R.id.cookie;
            cookie = rootView.findViewById(id);
            if (cookie == null) {
                break missingId;
            }

            StyleGuideTextView cookieValue;
            id = R.id.cookie_value;
            cookieValue = rootView.findViewById(id);
            if (cookieValue == null) {
                break missingId;
            }

            StyleGuideCircularButton cookiesInfo;
            id = R.id.cookies_info;
            cookiesInfo = rootView.findViewById(id);
            if (cookiesInfo == null) {
                break missingId;
            }

            Space cookiesInfoMargin;
            id = R.id.cookies_info_margin;
            cookiesInfoMargin = rootView.findViewById(id);
            if (cookiesInfoMargin == null) {
                break missingId;
            }

            LottieAnimationView feedAnimation;
            id = R.id.feed_animation;
            feedAnimation = rootView.findViewById(id);
            if (feedAnimation == null) {
                break missingId;
            }

            Guideline guidelineAnimationBottom;
            id = R.id.guideline_animation_bottom;
            // Guidelines follow the same rule: a missing guideline fails the whole bind even
            // though it draws nothing.
            guidelineAnimationBottom = rootView.findViewById(id);
            if (guidelineAnimationBottom == null) {
                break missingId;
            }

            Guideline guidelineButtonsTop;
            id = R.id.guideline_buttons_top;
            guidelineButtonsTop = rootView.findViewById(id);
            if (guidelineButtonsTop == null) {
                break missingId;
            }

            Guideline guidelineCloseRight;
            id = R.id.guideline_close_right;
            guidelineCloseRight = rootView.findViewById(id);
            if (guidelineCloseRight == null) {
                break missingId;
            }

            Guideline guidelineInfoLeft;
            id = R.id.guideline_info_left;
            guidelineInfoLeft = rootView.findViewById(id);
            if (guidelineInfoLeft == null) {
                break missingId;
            }

            Guideline guidelineStatusTop;
            id = R.id.guideline_status_top;
            guidelineStatusTop = rootView.findViewById(id);
            if (guidelineStatusTop == null) {
                break missingId;
            }

            StyleGuideTextView name;
            id = R.id.name;
            name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            StyleGuideCircularButton petCustomizationButton;
            id = R.id.pet_customization_button;
            petCustomizationButton = rootView.findViewById(id);
            if (petCustomizationButton == null) {
                break missingId;
            }

            LottieAnimationView petGoneAnimation;
            id = R.id.pet_gone_animation;
            petGoneAnimation = rootView.findViewById(id);
            if (petGoneAnimation == null) {
                break missingId;
            }

            Group petHomeContextViewsGroup;
            id = R.id.pet_home_context_views_group;
            // The Group is looked up like any other view; the views it references are not checked
            // by bind.
            petHomeContextViewsGroup = rootView.findViewById(id);
            if (petHomeContextViewsGroup == null) {
                break missingId;
            }

            PetAnimationView statusAnimation;
            id = R.id.status_animation;
            statusAnimation = rootView.findViewById(id);
            if (statusAnimation == null) {
                break missingId;
            }

            StyleGuideTextView statusTitle;
            id = R.id.status_title;
            statusTitle = rootView.findViewById(id);
            if (statusTitle == null) {
                break missingId;
            }

            TextView timerText;
            id = R.id.timer_text;
            timerText = rootView.findViewById(id);
            if (timerText == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeed; the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityPetHomeBinding((ConstraintLayout) rootView, binding_bar, buttonClose, buttonFeed,
                    buttonInfo, calendar, calendarTitle, calendarValue, cookie, cookieValue, cookiesInfo,
                    cookiesInfoMargin, feedAnimation, guidelineAnimationBottom, guidelineButtonsTop,
                    guidelineCloseRight, guidelineInfoLeft, guidelineStatusTop, name, petCustomizationButton,
                    petGoneAnimation, petHomeContextViewsGroup, statusAnimation, statusTitle, timerText);
        }
        // Reached only through a break, with id holding the ID that was not found; for a missing
        // status_title, id is R.id.status_title and getResourceName expands it to its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName throws Resources.NotFoundException instead of returning null for an
        // unknown ID, so concat always receives a name here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
