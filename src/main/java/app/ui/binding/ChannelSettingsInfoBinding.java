/*
 * Binds the channel settings info layout, whose LinearLayout root holds a ChannelCoverView, a
 * divider and a channel name TextView. inflate creates the view tree and passes its root to bind.
 * bind finds the three children by id in order and, if any is absent, throws naming the first
 * missing id. Only the three-argument inflate exists here, so callers always supply a parent and
 * an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelSettingsInfoBinding implements ViewBinding {
    @NonNull
    public final ChannelCoverView channelImage;

    @NonNull
    public final TextView channelNameText;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rootLayout;

    public ChannelSettingsInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ChannelCoverView channelImage, @NonNull View divider,
            @NonNull TextView channelNameText) {
        this.rootLayout = rootView;
        this.channelImage = channelImage;
        this.divider = divider;
        this.channelNameText = channelNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChannelSettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout's root is returned and bound, while parent only supplies
        // layout params. parent must be non-null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_channel_settings_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelSettingsInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // The break leaves id set to the lookup that failed, so the exception names the first
        // missing view in the order image, divider, name.
        missingId: {
            id = com.sendbird.uikit.R.id.ccvChannelImage;
            ChannelCoverView ccvChannelImage = ViewBindings.findChildViewById(rootView, id);
            if (ccvChannelImage == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.sendbird.uikit.R.id.tvChannelName;
            TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type; this happens only after all three lookups succeed.
            return new ChannelSettingsInfoBinding((LinearLayout) rootView, ccvChannelImage, divider,
                    tvChannelName);
        }
        // Reached only through a break; the failed id's resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
