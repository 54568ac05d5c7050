/*
 * Binds the sb_view_ogtag layout: an image with an overlay, title, description and URL text views,
 * top and bottom placeholders and a content barrier, all inside a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind looks up the eight children in order inside a
 * labeled block and returns the binding only if all are present; otherwise it throws naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OgTagBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Barrier contentBarrier;

    /**
     * ogImage comes from ivOgImage, ogImageOverlay from ivOgImageOverlay, ogBottom and ogTop from
     * phOgBottom and phOgTop, and the text views from the tvOg IDs; the field names drop these
     * prefixes.
     */
    @NonNull
    public final ImageView ogImage;

    @NonNull
    public final ImageView ogImageOverlay;

    @NonNull
    public final Placeholder ogBottom;

    @NonNull
    public final Placeholder ogTop;

    @NonNull
    public final TextView ogDescription;

    @NonNull
    public final TextView ogTitle;

    @NonNull
    public final TextView ogUrl;

    public OgTagBinding(@NonNull ConstraintLayout root, @NonNull Barrier contentBarrier,
            @NonNull ImageView ogImage, @NonNull ImageView ogImageOverlay,
            @NonNull Placeholder ogBottom, @NonNull Placeholder ogTop,
            @NonNull TextView ogDescription, @NonNull TextView ogTitle, @NonNull TextView ogUrl) {
        this.root = root;
        this.contentBarrier = contentBarrier;
        this.ogImage = ogImage;
        this.ogImageOverlay = ogImageOverlay;
        this.ogBottom = ogBottom;
        this.ogTop = ogTop;
        this.ogDescription = ogDescription;
        this.ogTitle = ogTitle;
        this.ogUrl = ogUrl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OgTagBinding bind(@NonNull View rootView) {
        // Assigned just before each break, so when the throw below runs it always names the lookup
        // that failed.
        int id;
        // Lookups run in field order and stop at the first miss: with both phOgTop and tvOgUrl
        // absent, the message names phOgTop and tvOgUrl is never searched.
        missingId: {
            Barrier contentBarrier = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.contentBarrier);
            if (contentBarrier == null) {
                id = com.sendbird.uikit.R.id.contentBarrier;
                break missingId;
            }

            ImageView ogImage = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.ivOgImage);
            if (ogImage == null) {
                id = com.sendbird.uikit.R.id.ivOgImage;
                break missingId;
            }

            ImageView ogImageOverlay = ViewBindings.findChildViewById(rootView,
                    com.sendbird.uikit.R.id.ivOgImageOverlay);
            if (ogImageOverlay == null) {
                id = com.sendbird.uikit.R.id.ivOgImageOverlay;
                break missingId;
            }

            Placeholder ogBottom = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.phOgBottom);
            if (ogBottom == null) {
                id = com.sendbird.uikit.R.id.phOgBottom;
                break missingId;
            }

            Placeholder ogTop = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.phOgTop);
            if (ogTop == null) {
                id = com.sendbird.uikit.R.id.phOgTop;
                break missingId;
            }

            TextView ogDescription = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.tvOgDescription);
            if (ogDescription == null) {
                id = com.sendbird.uikit.R.id.tvOgDescription;
                break missingId;
            }

            TextView ogTitle = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.tvOgTitle);
            if (ogTitle == null) {
                id = com.sendbird.uikit.R.id.tvOgTitle;
                break missingId;
            }

            TextView ogUrl = ViewBindings.findChildViewById(rootView, com.sendbird.uikit.R.id.tvOgUrl);
            if (ogUrl == null) {
                id = com.sendbird.uikit.R.id.tvOgUrl;
                break missingId;
            }

            // The root cast comes last here, so a root of another type fails with
            // ClassCastException only once all eight children were found.
            return new OgTagBinding((ConstraintLayout) rootView, contentBarrier, ogImage, ogImageOverlay,
                    ogBottom, ogTop, ogDescription, ogTitle, ogUrl);
        }
        // Reached only by a break; getResourceName turns the int ID into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OgTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false gives the view layout parameters from parent
        // without adding it; the add happens below when requested and needs parent to be non-null.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_ogtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
