/*
 * Binds the inflated view_pet_status_animation_v2 layout to typed references: its ConstraintLayout
 * root and three LottieAnimationView children for the badge, primary and secondary animations.
 * Both inflate overloads create the layout and pass it to bind, which looks up each child by id
 * and builds the binding. If a child is absent, bind throws NullPointerException naming the first
 * missing id, so the layout and this class must keep the same three ids.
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

public final class ViewPetStatusAnimationV2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView petBadgeAnimation;

    @NonNull
    public final LottieAnimationView petPrimaryAnimation;

    @NonNull
    public final LottieAnimationView petSecondaryAnimation;

    private ViewPetStatusAnimationV2Binding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView petBadgeAnimation, @NonNull LottieAnimationView petPrimaryAnimation, @NonNull LottieAnimationView petSecondaryAnimation) {
        this.rootView = rootView;
        this.petBadgeAnimation = petBadgeAnimation;
        this.petPrimaryAnimation = petPrimaryAnimation;
        this.petSecondaryAnimation = petSecondaryAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPetStatusAnimationV2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPetStatusAnimationV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always receives the
        // layout's own root rather than the parent; attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_pet_status_animation_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPetStatusAnimationV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the missing view;
        // if all three are found, the method returns inside the block and never reaches the throw.
        missingId: {
            id = R.id.pet_badge_animation;
            LottieAnimationView petBadgeAnimation = rootView.findViewById(id);
            if (petBadgeAnimation == null) {
                break missingId;
            }

            id = R.id.pet_primary_animation;
            LottieAnimationView petPrimaryAnimation = rootView.findViewById(id);
            if (petPrimaryAnimation == null) {
                break missingId;
            }

            id = R.id.pet_secondary_animation;
            LottieAnimationView petSecondaryAnimation = rootView.findViewById(id);
            if (petSecondaryAnimation == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a ConstraintLayout, or a
            // ClassCastException is thrown here.
            return new ViewPetStatusAnimationV2Binding((ConstraintLayout) rootView, petBadgeAnimation,
                    petPrimaryAnimation, petSecondaryAnimation);
        }
        // Converts the numeric id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
