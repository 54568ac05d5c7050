/*
 * Binds the progress digest layout, exposing three images (chest, pickaxe, rounded background) and
 * three texts (collected chests, score, you text). inflate adds the layout into a caller's parent
 * and binds that parent as root. bind must find all six IDs in a fixed order before it creates the
 * binding, and it throws with the resource name of the first missing one.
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

public final class ViewProgressDigestBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView progressDigestChest;

    @NonNull
    public final TextView progressDigestCollectedChests;

    @NonNull
    public final ImageView progressDigestPickaxe;

    @NonNull
    public final ImageView progressDigestRoundedBackground;

    @NonNull
    public final TextView progressDigestScore;

    @NonNull
    public final TextView progressDigestYouText;

    public ViewProgressDigestBinding(
            @NonNull View rootView, @NonNull ImageView progressDigestChest,
            @NonNull TextView progressDigestCollectedChests,
            @NonNull ImageView progressDigestPickaxe,
            @NonNull ImageView progressDigestRoundedBackground,
            @NonNull TextView progressDigestScore, @NonNull TextView progressDigestYouText) {
        this.rootView = rootView;
        this.progressDigestChest = progressDigestChest;
        this.progressDigestCollectedChests = progressDigestCollectedChests;
        this.progressDigestPickaxe = progressDigestPickaxe;
        this.progressDigestRoundedBackground = progressDigestRoundedBackground;
        this.progressDigestScore = progressDigestScore;
        this.progressDigestYouText = progressDigestYouText;
    }

    @NonNull
    public static ViewProgressDigestBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // The search order is chest, collected chests, pickaxe, rounded background, score,
            // then you text. For example, with both the pickaxe and the score absent, the error
            // names progressDigestPickaxe.
            id = R.id.progressDigestChest;
            ImageView progressDigestChest = ViewBindings.findChildViewById(rootView, id);
            if (progressDigestChest == null) {
                break missingId;
            }

            id = R.id.progressDigestCollectedChests;
            TextView progressDigestCollectedChests = ViewBindings.findChildViewById(rootView, id);
            if (progressDigestCollectedChests == null) {
                break missingId;
            }

            id = R.id.progressDigestPickaxe;
            ImageView progressDigestPickaxe = ViewBindings.findChildViewById(rootView, id);
            if (progressDigestPickaxe == null) {
                break missingId;
            }

            id = R.id.progressDigestRoundedBackground;
            // Images and texts are mixed in the order, and each result is cast to its declared
            // type. A TextView found under an image ID therefore throws ClassCastException.
            ImageView progressDigestRoundedBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressDigestRoundedBackground == null) {
                break missingId;
            }

            id = R.id.progressDigestScore;
            TextView progressDigestScore = ViewBindings.findChildViewById(rootView, id);
            if (progressDigestScore == null) {
                break missingId;
            }

            id = R.id.progressDigestYouText;
            TextView progressDigestYouText = ViewBindings.findChildViewById(rootView, id);
            if (progressDigestYouText == null) {
                break missingId;
            }

            // All six references are non-null here, matching the @NonNull fields.
            return new ViewProgressDigestBinding(rootView, progressDigestChest,
                    progressDigestCollectedChests, progressDigestPickaxe,
                    progressDigestRoundedBackground, progressDigestScore, progressDigestYouText);
        }
        // getResourceName throws Resources.NotFoundException if the ID has no entry in these
        // Resources, in place of this NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewProgressDigestBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, and bind searches below
        // parent. The digest views are therefore found among whatever else parent already holds.
        inflater.inflate(R.layout.view_progress_digest, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the parent passed to inflate when the binding came from inflate, or the view
        // passed to bind otherwise.
        return rootView;
    }
}
