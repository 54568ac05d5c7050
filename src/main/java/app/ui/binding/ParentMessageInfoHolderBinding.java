/*
 * Binds a layout whose root view is itself a ParentMessageInfoView, so there is no child lookup:
 * rootView and infoView are the same object. inflate creates the tree and passes it to bind, which
 * only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView;

public final class ParentMessageInfoHolderBinding implements ViewBinding {
    @NonNull
    public final ParentMessageInfoView rootView;

    @NonNull
    public final ParentMessageInfoView infoView;

    public ParentMessageInfoHolderBinding(
            @NonNull ParentMessageInfoView rootView,
            @NonNull ParentMessageInfoView infoView
    ) {
        this.rootView = rootView;
        this.infoView = infoView;
    }

    @Override
    @NonNull
    public ParentMessageInfoView getRoot() {
        return rootView;
    }

    @NonNull
    public static ParentMessageInfoHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is false so the inflater returns the ParentMessageInfoView root instead of
        // parent. A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.sb_view_parent_message_info_holder, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static ParentMessageInfoHolderBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
        // argument fail with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a ParentMessageInfoView.
        ParentMessageInfoView infoView = (ParentMessageInfoView) rootView;

        // Both fields receive the same instance, so infoView and getRoot() always refer to one
        // view.
        return new ParentMessageInfoHolderBinding((ParentMessageInfoView) rootView, infoView);
    }
}
