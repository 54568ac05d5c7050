/*
 * Holds the chest image, score sign image and target text of a milestone layout. inflate adds the
 * layout into a caller's parent and binds that parent, so the parent is the root and must contain
 * all three IDs somewhere below it. bind checks the chest, then the score sign, then the target,
 * and builds the binding only after all three are found.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.treasuremine.R;

public final class ViewMilestoneBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView milestoneChest;

    @NonNull
    public final ImageView milestoneScoreSign;

    @NonNull
    public final TextView milestoneTarget;

    public ViewMilestoneBinding(@NonNull View rootView, @NonNull ImageView milestoneChest,
            @NonNull ImageView milestoneScoreSign, @NonNull TextView milestoneTarget) {
        this.rootView = rootView;
        this.milestoneChest = milestoneChest;
        this.milestoneScoreSign = milestoneScoreSign;
        this.milestoneTarget = milestoneTarget;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMilestoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // Example: if both the chest and the target are absent, the chest check fails first
            // and the error names milestoneChest; the target is never searched.
            id = R.id.milestoneChest;
            ImageView milestoneChest = ViewBindings.findChildViewById(rootView, id);
            if (milestoneChest == null) {
                break missingId;
            }

            id = R.id.milestoneScoreSign;
            ImageView milestoneScoreSign = ViewBindings.findChildViewById(rootView, id);
            if (milestoneScoreSign == null) {
                break missingId;
            }

            id = R.id.milestoneTarget;
            TextView milestoneTarget = ViewBindings.findChildViewById(rootView, id);
            if (milestoneTarget == null) {
                break missingId;
            }

            return new ViewMilestoneBinding(rootView, milestoneChest, milestoneScoreSign,
                    milestoneTarget);
        }
        // Any missing ID ends up here, and the message carries the readable resource name instead
        // of the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewMilestoneBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views are added to parent. Parent itself, not a new view, is then bound and
        // returned by getRoot.
        inflater.inflate(R.layout.view_milestone, parent);
        return bind(parent);
    }
}
