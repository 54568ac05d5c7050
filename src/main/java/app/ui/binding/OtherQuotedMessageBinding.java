/*
 * Binds a quoted-message layout. inflate builds the view tree, and bind finds ten required
 * children before handing them, with the root, to the constructor. These are a barrier, four
 * ImageViews, a rounded thumbnail view, two panels and two text views. The first absent child ends
 * bind with a NullPointerException that names its resource. The root is stored as both rootView
 * and root, and getRoot returns rootView.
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

import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class OtherQuotedMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view whose id is barrier, not from an id matching the field name.
   */
  @NonNull
  public final Barrier quoteBarrier;

  @NonNull
  public final ImageView quoteReplyIcon;

  @NonNull
  public final ImageView quoteReplyMessageIcon;

  @NonNull
  public final RoundCornerView quoteReplyThumbnail;

  @NonNull
  public final ImageView quoteReplyThumbnailIcon;

  @NonNull
  public final ImageView quoteReplyThumbnailOverlay;

  @NonNull
  public final FrameLayout quoteReplyThumbnailPanel;

  @NonNull
  public final LinearLayout quoteReplyMessagePanel;

  @NonNull
  public final TextView quoteReplyMessage;

  @NonNull
  public final TextView quoteReplyTitle;

  /**
   * Parameter order is not field order: quoteReplyMessagePanel comes before root and
   * quoteReplyThumbnailPanel. Several parameters share a type, namely the four ImageViews and the
   * two TextViews. Swapped arguments among them would still compile and bind the wrong view.
   */
  public OtherQuotedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier quoteBarrier, @NonNull ImageView quoteReplyIcon,
      @NonNull ImageView quoteReplyMessageIcon, @NonNull RoundCornerView quoteReplyThumbnail,
      @NonNull ImageView quoteReplyThumbnailIcon, @NonNull ImageView quoteReplyThumbnailOverlay,
      @NonNull LinearLayout quoteReplyMessagePanel, @NonNull ConstraintLayout root,
      @NonNull FrameLayout quoteReplyThumbnailPanel, @NonNull TextView quoteReplyMessage,
      @NonNull TextView quoteReplyTitle) {
    this.rootView = rootView;
    this.root = root;
    this.quoteBarrier = quoteBarrier;
    this.quoteReplyIcon = quoteReplyIcon;
    this.quoteReplyMessageIcon = quoteReplyMessageIcon;
    this.quoteReplyThumbnail = quoteReplyThumbnail;
    this.quoteReplyThumbnailIcon = quoteReplyThumbnailIcon;
    this.quoteReplyThumbnailOverlay = quoteReplyThumbnailOverlay;
    this.quoteReplyThumbnailPanel = quoteReplyThumbnailPanel;
    this.quoteReplyMessagePanel = quoteReplyMessagePanel;
    this.quoteReplyMessage = quoteReplyMessage;
    this.quoteReplyTitle = quoteReplyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherQuotedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value,
    // because with true inflate would return the parent and bind would search under the wrong
    // view.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_other_quoted_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherQuotedMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup sets id before it runs, so a break leaves id at the failing lookup and skips the
    // rest. For example, if barrier, ivQuoteReplyIcon and ivQuoteReplyMessageIcon resolve but
    // ivQuoteReplyThumbnail does not, id holds ivQuoteReplyThumbnail's id and the last six lookups
    // never run.
    missingId: {
      id = com.sendbird.uikit.R.id.barrier;
      Barrier quoteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (quoteBarrier == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivQuoteReplyIcon;
      ImageView quoteReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivQuoteReplyMessageIcon;
      ImageView quoteReplyMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyMessageIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivQuoteReplyThumbnail;
      RoundCornerView quoteReplyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyThumbnail == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivQuoteReplyThumbnailIcon;
      ImageView quoteReplyThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyThumbnailIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivQuoteReplyThumbnailOverlay;
      ImageView quoteReplyThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyThumbnailOverlay == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.quoteReplyMessagePanel;
      LinearLayout quoteReplyMessagePanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyMessagePanel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view NullPointerException below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = com.sendbird.uikit.R.id.quoteReplyThumbnailPanel;
      FrameLayout quoteReplyThumbnailPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyThumbnailPanel == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvQuoteReplyMessage;
      TextView quoteReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyMessage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvQuoteReplyTitle;
      TextView quoteReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyTitle == null) {
        break missingId;
      }

      return new OtherQuotedMessageBinding((ConstraintLayout) rootView, quoteBarrier,
          quoteReplyIcon, quoteReplyMessageIcon, quoteReplyThumbnail, quoteReplyThumbnailIcon,
          quoteReplyThumbnailOverlay, quoteReplyMessagePanel, root, quoteReplyThumbnailPanel,
          quoteReplyMessage, quoteReplyTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing id, and that name is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
