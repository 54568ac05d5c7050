/*
 * Wraps the open-channel file and image message layout, binding nine child views of a
 * ConstraintLayout root to final fields. These are a content panel, a guideline, a profile image,
 * a status view, a thumbnail with its icon and overlay, and nickname and sent-at text. inflate
 * creates the tree and hands it to bind. bind can also be called directly on an existing tree. It
 * looks up each view in a fixed order and only builds the binding once all nine are found.
 * Otherwise it throws naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class OpenChannelFileImageMessageComponentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by ID. It is a separate object from rootView, so constraints
     * set on one do not affect the other.
     */
    @NonNull
    public final ConstraintLayout contentPanel;

    /**
     * A Guideline is a ConstraintLayout helper that other views constrain to and that draws
     * nothing. bind still requires it, so removing it from the layout makes every bind call throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivProfileView;

    /**
     * findChildViewById is generic, so the assignment in bind casts to this type. If the layout
     * puts another view class under this ID, bind fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final MyMessageStatusView ivStatus;

    @NonNull
    public final RoundCornerView ivThumbnail;

    @NonNull
    public final ImageView ivThumbnailIcon;

    @NonNull
    public final ImageView ivThumbnailOverlay;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSentAt;

    public OpenChannelFileImageMessageComponentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentPanel,
            @NonNull Guideline guideline,
            @NonNull ImageView ivProfileView,
            @NonNull MyMessageStatusView ivStatus,
            @NonNull RoundCornerView ivThumbnail,
            @NonNull ImageView ivThumbnailIcon,
            @NonNull ImageView ivThumbnailOverlay,
            @NonNull TextView tvNickname,
            @NonNull TextView tvSentAt
    ) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.guideline = guideline;
        this.ivProfileView = ivProfileView;
        this.ivStatus = ivStatus;
        this.ivThumbnail = ivThumbnail;
        this.ivThumbnailIcon = ivThumbnailIcon;
        this.ivThumbnailOverlay = ivThumbnailOverlay;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater so the root's layout attributes are turned into params
     * for that parent type, even when attachToParent is false.
     */
    @NonNull
    public static OpenChannelFileImageMessageComponentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is passed as false because inflating with true would return the parent, not the
        // layout root that bind needs. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.sb_view_open_channel_file_image_message_component, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static OpenChannelFileImageMessageComponentBinding bind(@NonNull View rootView) {
        // Each step stores its ID here before the lookup. When the nested chain falls through, id
        // identifies exactly the view that came back null, for example tvNickname if every earlier
        // view was found.
        int id;
        id = R.id.contentPanel;
        // findChildViewById searches only the descendants of rootView by calling findViewById on
        // each child. The root itself never matches, and a root that is not a ViewGroup makes this
        // first lookup return null, so the error names contentPanel.
        ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
        if (contentPanel != null) {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.ivProfileView;
                ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
                if (ivProfileView != null) {
                    id = R.id.ivStatus;
                    MyMessageStatusView ivStatus = ViewBindings.findChildViewById(rootView, id);
                    if (ivStatus != null) {
                        id = R.id.ivThumbnail;
                        RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
                        if (ivThumbnail != null) {
                            id = R.id.ivThumbnailIcon;
                            ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
                            if (ivThumbnailIcon != null) {
                                id = R.id.ivThumbnailOverlay;
                                ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
                                if (ivThumbnailOverlay != null) {
                                    id = R.id.tvNickname;
                                    TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                    if (tvNickname != null) {
                                        id = R.id.tvSentAt;
                                        TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSentAt != null) {
                                            // The root is cast, not looked up, so a root that is
                                            // not a ConstraintLayout throws ClassCastException
                                            // here after all nine lookups succeed.
                                            return new OpenChannelFileImageMessageComponentBinding(
                                                    (ConstraintLayout) rootView, contentPanel, guideline, ivProfileView,
                                                    ivStatus, ivThumbnail, ivThumbnailIcon, ivThumbnailOverlay,
                                                    tvNickname, tvSentAt
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full package, type and entry name, so the
        // message identifies the view in readable form.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
