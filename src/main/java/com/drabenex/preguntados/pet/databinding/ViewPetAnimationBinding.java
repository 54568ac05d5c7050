/*
 * Holds typed references to two animation views of the view_pet_animation layout and its
 * ConstraintLayout root. petAnimationV1 is typed as a StatusAnimationView and petAnimationV2 as a
 * CompleteStatusAnimationView. inflate builds the layout and delegates to bind, which resolves
 * both IDs in order and throws naming the first one missing.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteStatusAnimationView;
import com.drabenex.preguntados.pet.presentation.status.StatusAnimationView;

public final class ViewPetAnimationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatusAnimationView petAnimationV1;

    @NonNull
    public final CompleteStatusAnimationView petAnimationV2;

    private ViewPetAnimationBinding(@NonNull ConstraintLayout rootView,
            @NonNull StatusAnimationView petAnimationV1, @NonNull CompleteStatusAnimationView petAnimationV2) {
        this.rootView = rootView;
        this.petAnimationV1 = petAnimationV1;
        this.petAnimationV2 = petAnimationV2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPetAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPetAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout root itself is returned for bind; attaching, if
        // asked, happens by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pet_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPetAnimationBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            StatusAnimationView petAnimationV1;
            id = R.id.pet_animation_v1;
            // findViewById's result is cast to the declared type on assignment, so a view with
            // this ID but a different class throws ClassCastException instead of the missing-view
            // error.
            petAnimationV1 = rootView.findViewById(id);
            if (petAnimationV1 == null) {
                break missingId;
            }

            CompleteStatusAnimationView petAnimationV2;
            id = R.id.pet_animation_v2;
            // Checked only after pet_animation_v1 is found, so if both are missing the message
            // names pet_animation_v1.
            petAnimationV2 = rootView.findViewById(id);
            if (petAnimationV2 == null) {
                break missingId;
            }

            // Both views have been found at this point; the root must still be a ConstraintLayout
            // for the cast to succeed.
            return new ViewPetAnimationBinding((ConstraintLayout) rootView, petAnimationV1, petAnimationV2);
        }
        // id still holds the last ID tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
