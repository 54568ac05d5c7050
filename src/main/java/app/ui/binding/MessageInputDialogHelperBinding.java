/*
 * Binds the sb_view_message_input_dialog_helper layout, a ConstraintLayout root holding two
 * FrameLayouts that are looked up by id. inflate builds the tree and calls bind, which either
 * returns a binding with both frames or throws a NullPointerException naming the first of the two
 * ids, contentView then pillarView, that has no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class MessageInputDialogHelperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final FrameLayout pillarView;

    public MessageInputDialogHelperBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentView, @NonNull FrameLayout pillarView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.pillarView = pillarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageInputDialogHelperBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so the exception below names the exact frame that was
        // missing.
        int id;
        missingId: {
            id = R.id.contentView;
            FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.pillarView;
            FrameLayout pillarView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pillarView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new MessageInputDialogHelperBinding((ConstraintLayout) rootView, contentView,
                    pillarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MessageInputDialogHelperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflating rather than by the inflater, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_message_input_dialog_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
