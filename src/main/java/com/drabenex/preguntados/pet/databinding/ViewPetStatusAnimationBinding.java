/*
 * Holds typed references to the four Lottie animation views of the view_pet_status_animation
 * layout, named badge, primary, secondary and transition, and its ConstraintLayout root. inflate
 * creates the layout without attaching it, optionally adds it to parent, then calls bind. bind
 * finds the four views in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.pet.R;

public final class ViewPetStatusAnimationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All four animation fields share the LottieAnimationView type, so each can load and play its
     * own animation independently of the others.
     */
    @NonNull
    public final LottieAnimationView petBadgeAnimation;

    @NonNull
    public final LottieAnimationView petPrimaryAnimation;

    @NonNull
    public final LottieAnimationView petSecondaryAnimation;

    @NonNull
    public final LottieAnimationView petTransitionAnimation;

    /**
     * Private, reached only from bind, which has already checked each argument for null.
     */
    private ViewPetStatusAnimationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView petBadgeAnimation, @NonNull LottieAnimationView petPrimaryAnimation,
            @NonNull LottieAnimationView petSecondaryAnimation,
            @NonNull LottieAnimationView petTransitionAnimation) {
        this.rootView = rootView;
        this.petBadgeAnimation = petBadgeAnimation;
        this.petPrimaryAnimation = petPrimaryAnimation;
        this.petSecondaryAnimation = petSecondaryAnimation;
        this.petTransitionAnimation = petTransitionAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPetStatusAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPetStatusAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself rather than parent; when
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.view_pet_status_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPetStatusAnimationBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            LottieAnimationView petBadgeAnimation;
            id = R.id.pet_badge_animation;
            // findViewById also matches rootView itself and searches its whole subtree; a found
            // view of a class other than LottieAnimationView fails the cast on assignment.
            petBadgeAnimation = rootView.findViewById(id);
            if (petBadgeAnimation == null) {
                break missingId;
            }

            LottieAnimationView petPrimaryAnimation;
            id = R.id.pet_primary_animation;
            petPrimaryAnimation = rootView.findViewById(id);
            if (petPrimaryAnimation == null) {
                break missingId;
            }

            LottieAnimationView petSecondaryAnimation;
            id = R.id.pet_secondary_animation;
            petSecondaryAnimation = rootView.findViewById(id);
            if (petSecondaryAnimation == null) {
                break missingId;
            }

            LottieAnimationView petTransitionAnimation;
            id = R.id.pet_transition_animation;
            // Checked last, so it is reported only when the three earlier views are all present.
            petTransitionAnimation = rootView.findViewById(id);
            if (petTransitionAnimation == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ViewPetStatusAnimationBinding((ConstraintLayout) rootView, petBadgeAnimation,
                    petPrimaryAnimation, petSecondaryAnimation, petTransitionAnimation);
        }
        // Runs only after a break, with id holding the ID that was not found; if
        // pet_primary_animation is missing, the message names R.id.pet_primary_animation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
