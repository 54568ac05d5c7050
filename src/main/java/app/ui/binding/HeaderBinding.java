/*
 * Binds the header layout: a LinearLayout root holding left and right image buttons, a channel
 * cover view, a title panel with title and description text, and an elevation view. inflate builds
 * the tree from the header layout and passes it to bind. bind looks up every required child in a
 * fixed order and either returns a binding holding them all or throws on the first one missing.
 * Each field is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final View elevationView;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ChannelCoverView profileView;

    @NonNull
    public final ImageButton rightButton;

    /**
     * Holds the same object as rootView; bind fills both from one cast of the root view.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titlePanel;

    public HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
            @NonNull View elevationView, @NonNull ImageButton leftButton,
            @NonNull ChannelCoverView profileView, @NonNull ImageButton rightButton,
            @NonNull LinearLayout root, @NonNull TextView title, @NonNull LinearLayout titlePanel) {
        this.rootView = rootView;
        this.description = description;
        this.elevationView = elevationView;
        this.leftButton = leftButton;
        this.profileView = profileView;
        this.rightButton = rightButton;
        this.root = root;
        this.title = title;
        this.titlePanel = titlePanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // Holds the resource ID about to be reported as missing; each branch assigns it right
        // before building the message.
        int id;
        // Lookups run in a fixed order (description, elevationView, leftButton, profileView,
        // rightButton, title, titlePanel), so when several children are absent only the first in
        // that order is reported. For example, with both leftButton and title missing, the
        // exception names leftButton and the later lookups never run.
        TextView description = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.description);
        if (description == null) {
            id = com.sendbird.uikit.R.id.description;
            // getResourceName turns the integer ID into its package:type/entry name, so the
            // message reads like "Missing required view with ID: <package>:id/description".
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        else {
            View elevationView = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.elevationView);
            if (elevationView == null) {
                id = com.sendbird.uikit.R.id.elevationView;
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            else {
                ImageButton leftButton = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.leftButton);
                if (leftButton == null) {
                    id = com.sendbird.uikit.R.id.leftButton;
                    String missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                else {
                    // The lookup is typed by the variable it is assigned to; a view with this ID
                    // but of another class fails here with ClassCastException rather than giving
                    // null.
                    ChannelCoverView profileView = ViewBindings.findChildViewById(rootView,
                            com.sendbird.uikit.R.id.profileView);
                    if (profileView == null) {
                        id = com.sendbird.uikit.R.id.profileView;
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    else {
                        ImageButton rightButton = ViewBindings.findChildViewById(rootView,
                                com.sendbird.uikit.R.id.rightButton);
                        if (rightButton == null) {
                            id = com.sendbird.uikit.R.id.rightButton;
                            String missingId = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                        else {
                            // The root is not looked up by ID but cast from rootView, so a root
                            // that is not a LinearLayout throws ClassCastException here, before
                            // the title check.
                            LinearLayout root = (LinearLayout) rootView;
                            TextView title = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.title);
                            if (title == null) {
                                id = com.sendbird.uikit.R.id.title;
                                String missingId = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                            else {
                                LinearLayout titlePanel = ViewBindings.findChildViewById(rootView,
                                        com.sendbird.uikit.R.id.titlePanel);
                                if (titlePanel == null) {
                                    id = com.sendbird.uikit.R.id.titlePanel;
                                    String missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                                else {
                                    // Reached only when all seven lookups succeeded, so every
                                    // @NonNull field gets a real view.
                                    return new HeaderBinding((LinearLayout) rootView, description, elevationView,
                                            leftButton, profileView, rightButton, root, title, titlePanel);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflated root gets layout parameters that fit it; attaching
        // happens below through addView when attachToParent is true, which then requires parent to
        // be non-null.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing child throws after the view
        // has already been added to parent.
        return bind(root);
    }
}
