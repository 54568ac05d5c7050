/*
 * Binds the layout for a video file message sent by the current user. Its root is a
 * ConstraintLayout holding barriers, a content panel, a thumbnail with icon and overlay, a quoted
 * reply panel, an emoji reaction list with its background, thread info, a status view and a
 * sent-at text. inflate builds the layout and hands the root to bind. bind looks the children up
 * by id in a fixed order, stops at the first one missing, and otherwise passes the root and every
 * found view to the constructor. The fields are final, so a binding keeps the views it was built
 * with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class MyFileVideoMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id brBottom, so the field name and the layout id differ.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final View contentLeftView;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final View emojiReactionListBackground;

  /**
   * Found under the id ivStatus, but typed as a MyMessageStatusView.
   */
  @NonNull
  public final MyMessageStatusView status;

  @NonNull
  public final RoundCornerView thumbnail;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final ImageView thumbnailOverlay;

  @NonNull
  public final MyQuotedMessageView quoteReplyPanel;

  /**
   * Holds the same ConstraintLayout object as rootView. bind fills it by casting the root, not by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final EmojiReactionListView emojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView sentAt;

  public MyFileVideoMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Barrier contentBarrier,
      @NonNull View contentLeftView, @NonNull ConstraintLayout contentPanel,
      @NonNull View emojiReactionListBackground, @NonNull MyMessageStatusView status,
      @NonNull RoundCornerView thumbnail, @NonNull ImageView thumbnailIcon,
      @NonNull ImageView thumbnailOverlay, @NonNull MyQuotedMessageView quoteReplyPanel,
      @NonNull ConstraintLayout rootCopy, @NonNull EmojiReactionListView emojiReactionList,
      @NonNull ThreadInfoView threadInfo, @NonNull TextView sentAt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.contentBarrier = contentBarrier;
    this.contentLeftView = contentLeftView;
    this.contentPanel = contentPanel;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.status = status;
    this.thumbnail = thumbnail;
    this.thumbnailIcon = thumbnailIcon;
    this.thumbnailOverlay = thumbnailOverlay;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootCopy = rootCopy;
    this.emojiReactionList = emojiReactionList;
    this.threadInfo = threadInfo;
    this.sentAt = sentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFileVideoMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout parameters. Attaching is done by addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_my_file_video_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFileVideoMessageComponentBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block and reports the id that was not found.
    int id;
    // Only the first missing view is reported. If both ivThumbnail and tvSentAt are absent, the
    // break happens with id still holding R.id.ivThumbnail, and tvSentAt is never looked up.
    missingId: {
      id = R.id.brBottom;
      // findChildViewById returns null when no match exists. Its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.contentLeftView;
      View contentLeftView = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftView == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.emojiReactionListBackground;
      View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      MyMessageStatusView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      RoundCornerView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailIcon;
      ImageView thumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnailOverlay;
      ImageView thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.quoteReplyPanel;
      MyQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // rootCopy has no lookup and cannot be missing, so id is left as is here. The next lookup
      // overwrites id before any break can read it.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.rvEmojiReactionList;
      EmojiReactionListView emojiReactionList = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionList == null) {
        break missingId;
      }

      id = R.id.threadInfo;
      ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadInfo == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView sentAt = ViewBindings.findChildViewById(rootView, id);
      if (sentAt == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (two
      // Barriers, two Views, two ConstraintLayouts, two ImageViews), so swapping any of them would
      // still compile but would bind the wrong views.
      return new MyFileVideoMessageComponentBinding((ConstraintLayout) rootView, bottomBarrier,
          contentBarrier, contentLeftView, contentPanel, emojiReactionListBackground, status,
          thumbnail, thumbnailIcon, thumbnailOverlay, quoteReplyPanel, rootCopy, emojiReactionList,
          threadInfo, sentAt);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // sent-at text gives a name ending in id/tvSentAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
