/*
 * Binds the ladder section layout, whose root must be a ConstraintLayout holding a MilestoneView.
 * inflate creates a fresh root from the layout and attaches it to parent only when asked. bind
 * then finds the milestone and casts the root.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.treasuremine.R;
import com.drabenex.preguntados.treasuremine.presentation.progress.MilestoneView;

public final class ViewLadderSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MilestoneView ladderSectionMilestone;

    public ViewLadderSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MilestoneView ladderSectionMilestone) {
        this.rootView = rootView;
        this.ladderSectionMilestone = ladderSectionMilestone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLadderSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLadderSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // that root is what bind needs.
        View root = inflater.inflate(R.layout.view_ladder_section, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLadderSectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.ladderSectionMilestone;
            MilestoneView ladderSectionMilestone = ViewBindings.findChildViewById(rootView, id);
            if (ladderSectionMilestone == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ViewLadderSectionBinding((ConstraintLayout) rootView, ladderSectionMilestone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
