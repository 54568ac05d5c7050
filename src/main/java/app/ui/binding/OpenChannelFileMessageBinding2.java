/*
 * Binds the sb_view_open_channel_file_message_component layout, giving typed access to the content
 * panel, guideline, file icon, profile image, status view and the file name, nickname and
 * sent-time texts. inflate produces the tree detached, optionally adds it to parent and calls
 * bind. bind resolves the eight children by id in declaration order and throws a
 * NullPointerException naming the first one absent. Every field is final, so one binding stays
 * tied to one inflated tree.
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

public final class OpenChannelFileMessageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentPanel;

    /**
     * Located like any other child, so the layout must contain a Guideline under this id or bind
     * fails.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivProfileView;

    /**
     * Despite the image-style name this field is a MyMessageStatusView, and bind casts the found
     * view to that type.
     */
    @NonNull
    public final MyMessageStatusView ivStatus;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSentAt;

    public OpenChannelFileMessageBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentPanel, @NonNull Guideline guideline,
            @NonNull ImageView ivIcon, @NonNull ImageView ivProfileView,
            @NonNull MyMessageStatusView ivStatus, @NonNull TextView tvFileName,
            @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.guideline = guideline;
        this.ivIcon = ivIcon;
        this.ivProfileView = ivProfileView;
        this.ivStatus = ivStatus;
        this.tvFileName = tvFileName;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenChannelFileMessageBinding2 bind(@NonNull View rootView) {
        // Each step records its id before looking it up, so a null result exits the block with id
        // pointing at the missing view and the thrown message names it. Changing the order changes
        // which id is reported when several are missing.
        int id;
        missingId: {
            id = R.id.contentPanel;
            ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivProfileView;
            ImageView ivProfileView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfileView == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            MyMessageStatusView ivStatus = (MyMessageStatusView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvSentAt;
            TextView tvSentAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSentAt == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout and must be one, otherwise
            // ClassCastException is thrown instead of the missing-view message.
            return new OpenChannelFileMessageBinding2((ConstraintLayout) rootView, contentPanel,
                    guideline, ivIcon, ivProfileView, ivStatus, tvFileName, tvNickname, tvSentAt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OpenChannelFileMessageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets its layout params; with attachToParent true, the
        // manual addView needs a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_open_channel_file_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
