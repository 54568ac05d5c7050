/*
 * Holds typed references to the amount text and the icon of a ladder reward item. inflate adds the
 * item layout into a caller's parent and binds that parent, so the parent becomes the root. bind
 * looks up both children by ID and returns a binding only when both are found; otherwise it
 * throws, naming the first absent one.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.treasuremine.R;
import com.drabenex.tools.widget.CustomFontTextView;

public final class ViewLadderRewardItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final CustomFontTextView ladderRewardAmount;

    @NonNull
    public final ImageView ladderRewardIcon;

    public ViewLadderRewardItemBinding(
            @NonNull View rootView, @NonNull CustomFontTextView ladderRewardAmount,
            @NonNull ImageView ladderRewardIcon) {
        this.rootView = rootView;
        this.ladderRewardAmount = ladderRewardAmount;
        this.ladderRewardIcon = ladderRewardIcon;
    }

    @NonNull
    public static ViewLadderRewardItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups run in a fixed order, amount before icon. id is set before each lookup, so a
            // failure leaves it holding the ID just searched for.
            id = R.id.ladder_reward_amount;
            CustomFontTextView ladderRewardAmount = ViewBindings.findChildViewById(rootView, id);
            if (ladderRewardAmount == null) {
                break missingId;
            }

            id = R.id.ladder_reward_icon;
            ImageView ladderRewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (ladderRewardIcon == null) {
                break missingId;
            }

            return new ViewLadderRewardItemBinding(rootView, ladderRewardAmount, ladderRewardIcon);
        }
        // getResourceName turns the numeric ID into its full resource name. For example, a missing
        // icon gives a message ending in the package-qualified ladder_reward_icon name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewLadderRewardItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_ladder_reward_item, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
