/*
 * Binds the user profile layout, whose ScrollView root holds a create-channel button, an image
 * divider, a LinearLayout, a ChannelCoverView and three text views. inflate builds the tree, and
 * bind finds the seven children by id in order. If one is missing, bind throws naming the first
 * missing id. Otherwise it builds the binding with the root cast to ScrollView, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final Button createChannelButton;

    @NonNull
    public final ImageView divider;

    /**
     * Holds the LinearLayout found by the parent id; it is unrelated to the parent argument of
     * inflate.
     */
    @NonNull
    public final LinearLayout parentLayout;

    @NonNull
    public final ChannelCoverView profileView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final TextView titleUserIdText;

    @NonNull
    public final TextView userIdText;

    /**
     * Three TextView parameters follow each other, so their order must match bind's call;
     * otherwise the name and user id views swap without a compile error.
     */
    public UserProfileBinding(@NonNull ScrollView rootView, @NonNull Button createChannelButton,
            @NonNull ImageView divider, @NonNull LinearLayout parentLayout,
            @NonNull ChannelCoverView profileView, @NonNull TextView nameText,
            @NonNull TextView titleUserIdText,
            @NonNull TextView userIdText) {
        this.rootScrollView = rootView;
        this.createChannelButton = createChannelButton;
        this.divider = divider;
        this.parentLayout = parentLayout;
        this.profileView = profileView;
        this.nameText = nameText;
        this.titleUserIdText = titleUserIdText;
        this.userIdText = userIdText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root, not the parent, is bound. parent must be non-null
        // when attachToParent is true because addView is called on it.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break leaves id at the failed lookup. If ivDivider and tvUserId were both absent, only
        // ivDivider would be named, and the later ids would never be looked up.
        missingId: {
            id = com.sendbird.uikit.R.id.btCreateChannel;
            Button btCreateChannel = ViewBindings.findChildViewById(rootView, id);
            if (btCreateChannel == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.ivDivider;
            ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.parent;
            // The local takes its name from the layout id; it is a child LinearLayout, not
            // inflate's parent container.
            LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.profileView;
            ChannelCoverView profileView = ViewBindings.findChildViewById(rootView, id);
            if (profileView == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvTitleUserId;
            TextView tvTitleUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleUserId == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvUserId;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView, and it is
            // reached only after all seven lookups succeed.
            return new UserProfileBinding((ScrollView) rootView, btCreateChannel, ivDivider, parent,
                    profileView, tvName, tvTitleUserId, tvUserId);
        }
        // Reached only via a break; getResourceName turns the failed id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
