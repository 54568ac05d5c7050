/*
 * Gives typed access to the views of the quoted-message layout: the root ConstraintLayout, a
 * barrier, the icon, thumbnail and overlay image views, the message and thumbnail panels, and the
 * title and message text views. inflate builds the layout and hands it to bind, which looks up ten
 * children by id in a fixed order and either returns a fully populated instance or throws. bind
 * passes the root in as both rootView and container, so from bind the two fields refer to the same
 * view. The fields are final and reflect the view tree as it was when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class MyQuotedMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivQuoteReplyIcon;

  @NonNull
  public final ImageView ivQuoteReplyMessageIcon;

  @NonNull
  public final RoundCornerView ivQuoteReplyThumbnail;

  @NonNull
  public final ImageView ivQuoteReplyThumbnailIcon;

  @NonNull
  public final ImageView ivQuoteReplyThumbnailOverlay;

  @NonNull
  public final LinearLayout quoteReplyMessagePanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout quoteReplyThumbnailPanel;

  @NonNull
  public final TextView tvQuoteReplyMessage;

  @NonNull
  public final TextView tvQuoteReplyTitle;

  public MyQuotedMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivQuoteReplyIcon, @NonNull ImageView ivQuoteReplyMessageIcon,
      @NonNull RoundCornerView ivQuoteReplyThumbnail,
      @NonNull ImageView ivQuoteReplyThumbnailIcon,
      @NonNull ImageView ivQuoteReplyThumbnailOverlay,
      @NonNull LinearLayout quoteReplyMessagePanel, @NonNull ConstraintLayout container,
      @NonNull FrameLayout quoteReplyThumbnailPanel, @NonNull TextView tvQuoteReplyMessage,
      @NonNull TextView tvQuoteReplyTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivQuoteReplyIcon = ivQuoteReplyIcon;
    this.ivQuoteReplyMessageIcon = ivQuoteReplyMessageIcon;
    this.ivQuoteReplyThumbnail = ivQuoteReplyThumbnail;
    this.ivQuoteReplyThumbnailIcon = ivQuoteReplyThumbnailIcon;
    this.ivQuoteReplyThumbnailOverlay = ivQuoteReplyThumbnailOverlay;
    this.quoteReplyMessagePanel = quoteReplyMessagePanel;
    this.container = container;
    this.quoteReplyThumbnailPanel = quoteReplyThumbnailPanel;
    this.tvQuoteReplyMessage = tvQuoteReplyMessage;
    this.tvQuoteReplyTitle = tvQuoteReplyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyQuotedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply to the new root; attaching is left to
    // the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_my_quoted_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyQuotedMessageBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just tried,
    // so the exception below names that view; lookups run in this order, so when several views are
    // absent, the earliest in the sequence, starting with barrier, is the one reported.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null instead of throwing when no view has the id.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyIcon;
      ImageView ivQuoteReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyIcon == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyMessageIcon;
      ImageView ivQuoteReplyMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyMessageIcon == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyThumbnail;
      RoundCornerView ivQuoteReplyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyThumbnail == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyThumbnailIcon;
      ImageView ivQuoteReplyThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyThumbnailOverlay;
      ImageView ivQuoteReplyThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyThumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.quoteReplyMessagePanel;
      LinearLayout quoteReplyMessagePanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyMessagePanel == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.quoteReplyThumbnailPanel;
      FrameLayout quoteReplyThumbnailPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyThumbnailPanel == null) {
        break missingId;
      }

      id = R.id.tvQuoteReplyMessage;
      TextView tvQuoteReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteReplyMessage == null) {
        break missingId;
      }

      id = R.id.tvQuoteReplyTitle;
      TextView tvQuoteReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteReplyTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views, so every argument meets the
      // constructor's non-null annotations.
      return new MyQuotedMessageBinding((ConstraintLayout) rootView, barrier, ivQuoteReplyIcon,
          ivQuoteReplyMessageIcon, ivQuoteReplyThumbnail, ivQuoteReplyThumbnailIcon,
          ivQuoteReplyThumbnailOverlay, quoteReplyMessagePanel, container, quoteReplyThumbnailPanel,
          tvQuoteReplyMessage, tvQuoteReplyTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing title view produces a
    // message ending in id/tvQuoteReplyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
