/*
 * Wraps a layout whose root is itself an ImageFileView, so the binding has no child lookups. bind
 * casts the root and stores it in both rootView and root, and the inflate methods create the view
 * and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.ImageFileView;

public final class ImageFileBinding implements ViewBinding {
    @NonNull
    public final ImageFileView rootView;

    @NonNull
    public final ImageFileView root;

    public ImageFileBinding(@NonNull ImageFileView rootView, @NonNull ImageFileView root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public ImageFileView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFileBinding bind(@NonNull View rootView) {
        // A null view gets an exception naming the argument; a non-null view of another class
        // instead fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageFileView root = (ImageFileView) rootView;
        return new ImageFileBinding(root, root);
    }

    @NonNull
    public static ImageFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the view gets no parent layout parameters and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_image_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
