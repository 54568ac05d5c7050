/*
 * Collects typed references to six views of a play layout: body, icon and reward container images,
 * a reward title text, a title text and a style-guide text button. inflate places the layout's
 * views inside a given parent and then binds that parent, so the parent serves as root. bind
 * searches for the six IDs one by one and constructs the binding only when every lookup succeeds.
 * On the first failure it throws with that view's resource name.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;
import com.drabenex.preguntados.treasuremine.R;

public final class ViewPlayElrerioBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView playElreRioBody;

    /**
     * Typed as the style-guide button class, so the view under this ID must be that class or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final StyleGuideTextButton playElreRioButton;

    @NonNull
    public final ImageView playElreRioIcon;

    @NonNull
    public final ImageView playElreRioRewardContainer;

    @NonNull
    public final TextView playElreRioRewardTitle;

    /**
     * Declared as AppCompatTextView, unlike the reward title, which only needs to be a TextView.
     */
    @NonNull
    public final AppCompatTextView playElreRioTitle;

    public ViewPlayElrerioBinding(
            @NonNull View rootView, @NonNull ImageView playElreRioBody,
            @NonNull StyleGuideTextButton playElreRioButton, @NonNull ImageView playElreRioIcon,
            @NonNull ImageView playElreRioRewardContainer, @NonNull TextView playElreRioRewardTitle,
            @NonNull AppCompatTextView playElreRioTitle) {
        this.rootView = rootView;
        this.playElreRioBody = playElreRioBody;
        this.playElreRioButton = playElreRioButton;
        this.playElreRioIcon = playElreRioIcon;
        this.playElreRioRewardContainer = playElreRioRewardContainer;
        this.playElreRioRewardTitle = playElreRioRewardTitle;
        this.playElreRioTitle = playElreRioTitle;
    }

    @NonNull
    public static ViewPlayElrerioBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // The order of the six lookups decides which ID is reported when several are missing:
            // body, button, icon, reward container, reward title, then title.
            id = R.id.playElreRioBody;
            ImageView playElreRioBody = ViewBindings.findChildViewById(rootView, id);
            if (playElreRioBody == null) {
                break missingId;
            }

            id = R.id.playElreRioButton;
            // Each lookup result is cast to its declared type at the assignment. A view of another
            // class under this ID therefore throws ClassCastException instead of being reported as
            // missing.
            StyleGuideTextButton playElreRioButton = ViewBindings.findChildViewById(rootView, id);
            if (playElreRioButton == null) {
                break missingId;
            }

            id = R.id.playElreRioIcon;
            ImageView playElreRioIcon = ViewBindings.findChildViewById(rootView, id);
            if (playElreRioIcon == null) {
                break missingId;
            }

            id = R.id.playElreRioRewardContainer;
            ImageView playElreRioRewardContainer = ViewBindings.findChildViewById(rootView, id);
            if (playElreRioRewardContainer == null) {
                break missingId;
            }

            id = R.id.playElreRioRewardTitle;
            TextView playElreRioRewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (playElreRioRewardTitle == null) {
                break missingId;
            }

            id = R.id.playElreRioTitle;
            AppCompatTextView playElreRioTitle = ViewBindings.findChildViewById(rootView, id);
            if (playElreRioTitle == null) {
                break missingId;
            }

            // Reached only after all six views were found; the constructor takes them in the same
            // order as the fields.
            return new ViewPlayElrerioBinding(rootView, playElreRioBody, playElreRioButton,
                    playElreRioIcon, playElreRioRewardContainer, playElreRioRewardTitle,
                    playElreRioTitle);
        }
        // Example: if only the reward title is absent, the first four lookups succeed and the
        // message names playElreRioRewardTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewPlayElrerioBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // parent must not be null, because it both receives the inflated views and is the view
        // that bind searches.
        inflater.inflate(R.layout.view_play_elrerio, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
