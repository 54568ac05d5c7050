/*
 * Gives typed access to the views of the sb_fragment_photo_view layout, whose root is a
 * RelativeLayout. inflate creates the tree and calls bind. bind looks up nine children by id in a
 * fixed order and either returns a binding with every field set or throws naming the first missing
 * id. Each field's name differs from the id it is found by, so the lookup in bind is the place to
 * check which view a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

public final class PhotoViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by the id ivClose; deleteButton and downloadButton below come from ivDelete and
     * ivDownload in the same way.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView downloadButton;

    /**
     * Found by the id ivPhoto. It is typed as the PhotoView class from the photoview library, so a
     * view with this id of any other type fails the cast in bind.
     */
    @NonNull
    public final PhotoView photoView;

    /**
     * Found by the id loading.
     */
    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final TextView createdAtText;

    @NonNull
    public final TextView titleText;

    /**
     * Found by the id vgBottom, and headerLayout by vgHeader; the two are different layout types,
     * RelativeLayout and FrameLayout.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final FrameLayout headerLayout;

    public PhotoViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull ImageView deleteButton,
            @NonNull ImageView downloadButton,
            @NonNull PhotoView photoView,
            @NonNull ProgressView progressView,
            @NonNull TextView createdAtText,
            @NonNull TextView titleText,
            @NonNull RelativeLayout bottomLayout,
            @NonNull FrameLayout headerLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.downloadButton = downloadButton;
        this.photoView = photoView;
        this.progressView = progressView;
        this.createdAtText = createdAtText;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, because the root is then added to
        // it with addView.
        View root = inflater.inflate(R.layout.sb_fragment_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // The id is stored before each lookup so that a break leaves it on the view that was
            // not found. If ivClose and ivDelete are present but ivDownload is absent, the error
            // names ivDownload and the later six lookups never run.
            id = R.id.ivClose;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            ImageView downloadButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tvCreatedAt;
            TextView createdAtText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createdAtText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vgBottom;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.vgHeader;
            FrameLayout headerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // Runs only after all nine children are found; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new PhotoViewBinding((RelativeLayout) rootView, closeButton, deleteButton,
                    downloadButton, photoView, progressView, createdAtText, titleText, bottomLayout,
                    headerLayout);
        }
        // Converts the failing id into its resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
