/*
 * Wraps the admin message layout so callers get its root ConstraintLayout and its message TextView
 * as fields. inflate creates the view tree and hands it to bind, which finds the child and builds
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdminMessageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView message;

    public AdminMessageBinding2(@NonNull ConstraintLayout root, @NonNull TextView message) {
        this.root = root;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdminMessageBinding2 bind(@NonNull View rootView) {
        // The message view must exist among rootView's children; if it does not, the resource name
        // of the missing ID goes into the exception message instead of a bare number.
        TextView message = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.tvMessage);
        if (message == null) {
            String missingId = rootView.getResources().getResourceName(com.sendbird.uikit.R.id.tvMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AdminMessageBinding2((ConstraintLayout) rootView, message);
    }

    @NonNull
    public static AdminMessageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so parent only supplies layout parameters; the view is
        // added afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_admin_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
