/*
 * Binds the three dot image views of the sb_view_typing_indicator_dots_component layout under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds the center, left and
 * right dots in that order. bind returns a binding with all three set, or throws naming the first
 * dot it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class TypingIndicatorDotsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView centerTypingDot;

    @NonNull
    public final AppCompatImageView leftTypingDot;

    @NonNull
    public final AppCompatImageView rightTypingDot;

    public TypingIndicatorDotsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView centerTypingDot, @NonNull AppCompatImageView leftTypingDot,
            @NonNull AppCompatImageView rightTypingDot) {
        this.rootView = rootView;
        this.centerTypingDot = centerTypingDot;
        this.leftTypingDot = leftTypingDot;
        this.rightTypingDot = rightTypingDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypingIndicatorDotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached to it; it is added afterwards only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.sb_view_typing_indicator_dots_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypingIndicatorDotsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Lookups run center, then left, then right, so if both the left and right dots are
            // missing, only ivLeftTypingDot is named in the error. A view of the wrong type throws
            // ClassCastException at its cast instead of being reported as missing.
            id = R.id.ivCenterTypingDot;
            AppCompatImageView centerTypingDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (centerTypingDot == null) {
                break missingId;
            }

            id = R.id.ivLeftTypingDot;
            AppCompatImageView leftTypingDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftTypingDot == null) {
                break missingId;
            }

            id = R.id.ivRightTypingDot;
            AppCompatImageView rightTypingDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightTypingDot == null) {
                break missingId;
            }

            // Reached only when all three dots are found; the root cast to ConstraintLayout can
            // throw ClassCastException here.
            return new TypingIndicatorDotsBinding((ConstraintLayout) rootView, centerTypingDot,
                    leftTypingDot, rightTypingDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
