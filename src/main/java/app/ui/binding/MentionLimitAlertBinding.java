/*
 * Holds typed references to the mention-limit alert layout: two image views and a text view under
 * a ConstraintLayout root. Callers either get a new view tree from inflate or inflateAttached,
 * both of which end in bind, or call bind on a view they already inflated. bind looks up each
 * child by ID and throws if one is absent, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class MentionLimitAlertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivRoofLine;

    @NonNull
    public final TextView tvText;

    public MentionLimitAlertBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivRoofLine,
            @NonNull TextView tvText
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivRoofLine = ivRoofLine;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MentionLimitAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so layout
        // attributes on the XML root are dropped; call inflateAttached with a parent when those
        // matter.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static MentionLimitAlertBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Attach is passed as false so the inflater returns the layout's own root rather than the
        // parent, which is the view bind needs. Attachment is done by hand afterwards, so passing
        // true with a null root throws NullPointerException at addView.
        View rootView = inflater.inflate(R.layout.sb_view_mention_limit_alert, root, false);
        if (attachToRoot) root.addView(rootView);

        return bind(rootView);
    }

    @NonNull
    public static MentionLimitAlertBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so the exception names the first missing view: if
        // ivIcon is found but ivRoofLine is not, the message names ivRoofLine.
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.ivRoofLine;
            ImageView ivRoofLine = ViewBindings.findChildViewById(rootView, id);
            if (ivRoofLine != null) {
                id = R.id.tvText;
                TextView tvText = ViewBindings.findChildViewById(rootView, id);
                if (tvText != null) {
                    // This cast throws ClassCastException if the inflated root is not a
                    // ConstraintLayout.
                    return new MentionLimitAlertBinding((ConstraintLayout) rootView, ivIcon, ivRoofLine, tvText);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
