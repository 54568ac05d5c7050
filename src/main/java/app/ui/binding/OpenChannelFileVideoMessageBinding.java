/*
 * Gives typed access to the sb_view_open_channel_file_video_message_component layout: a nested
 * ConstraintLayout, a Guideline, three ImageViews, a MyMessageStatusView, a RoundCornerView and
 * two TextViews. inflate builds the tree and passes it to bind. bind resolves the nine children in
 * a fixed order and throws a NullPointerException naming the first missing one. Otherwise it
 * builds the binding with the root cast to ConstraintLayout. contentPanel is a child found by its
 * own ID, not the root itself.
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

public final class OpenChannelFileVideoMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This field is found among the root's descendants under R.id.contentPanel, so it is a different
   * object from root.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivProfileView;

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

  public OpenChannelFileVideoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull Guideline guideline,
      @NonNull ImageView ivProfileView, @NonNull MyMessageStatusView ivStatus,
      @NonNull RoundCornerView ivThumbnail, @NonNull ImageView ivThumbnailIcon,
      @NonNull ImageView ivThumbnailOverlay, @NonNull TextView tvNickname,
      @NonNull TextView tvSentAt) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static OpenChannelFileVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent contributes only layout parameters. The
    // addView below runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sb_view_open_channel_file_video_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelFileVideoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup. When a lookup returns null, breaking out of the
      // labelled block carries that ID to the error below.
      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileView == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      // The generic lookup result is cast to the declared type on assignment. A view under
      // R.id.ivStatus that is not a MyMessageStatusView throws ClassCastException instead of the
      // missing-view error.
      MyMessageStatusView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      // The same cast on assignment applies here: the view under R.id.ivThumbnail must be a
      // RoundCornerView.
      RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailIcon;
      ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnailOverlay;
      ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      // The root is cast only at this point, after all nine lookups succeed. A root of another
      // class passes the checks and then fails here with ClassCastException.
      return new OpenChannelFileVideoMessageBinding((ConstraintLayout) rootView, contentPanel,
          guideline, ivProfileView, ivStatus, ivThumbnail, ivThumbnailIcon, ivThumbnailOverlay,
          tvNickname, tvSentAt);
    }
    // Example: if everything through tvNickname is found but tvSentAt is not, id is R.id.tvSentAt
    // and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
