/*
 * Binds the sb_view_search_result_preview layout, whose root is a MessagePreview, so rootView and
 * preview are the same object. inflate builds the tree unattached, adds it to parent only when
 * asked, and calls bind, which null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MessagePreview;

public final class SearchResultPreviewBinding implements ViewBinding {
    @NonNull
    public final MessagePreview rootView;

    @NonNull
    public final MessagePreview preview;

    public SearchResultPreviewBinding(@NonNull MessagePreview rootView,
            @NonNull MessagePreview preview) {
        this.rootView = rootView;
        this.preview = preview;
    }

    @Override
    @NonNull
    public MessagePreview getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultPreviewBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" instead of producing a binding that
        // holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MessagePreview preview = (MessagePreview) rootView;
        return new SearchResultPreviewBinding(preview, preview);
    }

    @NonNull
    public static SearchResultPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.sb_view_search_result_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
