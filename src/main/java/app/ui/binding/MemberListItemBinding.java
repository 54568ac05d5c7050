/*
 * Binds the member list item layout, whose ConstraintLayout root holds an action button, two
 * profile images and two text views. inflate produces the view tree, and bind looks up the five
 * children by id in a fixed order. If one is missing, bind throws with that id's resource name;
 * otherwise it builds the binding. Both rootLayout and containerLayout end up holding the root
 * view itself, so getRoot and containerLayout return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberListItemBinding implements ViewBinding {
    /**
     * Not found by id; bind fills it with the root view cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final ImageView profileOverlayImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nicknameText;

    /**
     * Two ImageViews and two TextViews sit side by side in the parameter list, so their order must
     * match bind's call or the fields silently swap views.
     */
    public MemberListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton actionButton, @NonNull ImageView profileImage,
            @NonNull ImageView profileOverlayImage, @NonNull TextView descriptionText,
            @NonNull TextView nicknameText, @NonNull ConstraintLayout containerLayout) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.profileImage = profileImage;
        this.profileOverlayImage = profileOverlayImage;
        this.descriptionText = descriptionText;
        this.nicknameText = nicknameText;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself for bind to use. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_member_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberListItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out with id still set, so if ivProfile and tvNickname were both
        // absent, only ivProfile would be named.
        missingId: {
            id = com.sendbird.uikit.R.id.ivAction;
            ImageButton ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.ivProfile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.ivProfileOverlay;
            ImageView ivProfileOverlay = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileOverlay == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // This is the same object as the root passed to the constructor below. The cast throws
            // ClassCastException if the layout root is not a ConstraintLayout, before any binding
            // is built.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new MemberListItemBinding((ConstraintLayout) rootView, ivAction, ivProfile,
                    ivProfileOverlay, tvDescription, tvNickname, containerLayout);
        }
        // Reached only through a break; the id's resource name goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
