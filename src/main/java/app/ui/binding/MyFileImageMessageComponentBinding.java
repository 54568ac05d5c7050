/*
 * Binds the layout for an outgoing file message shown as an image: a ConstraintLayout root holding
 * barriers, a content panel, a rounded thumbnail with icon and overlay, a quoted-reply view, a
 * reaction list with its background, thread info, a status view and a send time. inflate creates
 * the layout detached, optionally adds it to the parent, and passes it to bind. bind looks up
 * thirteen children by id in a fixed order and stops at the first that is missing, throwing a
 * NullPointerException with that id's resource name. Otherwise it builds the binding with every
 * view.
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

public final class MyFileImageMessageComponentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under the id brBottom; the field name and the id differ, so search layouts for brBottom.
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

  @NonNull
  public final MyMessageStatusView statusView;

  /**
   * Looked up by ivThumbnail; the result is cast on assignment, so a view of another type under
   * that id makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundCornerView thumbnailView;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final ImageView thumbnailOverlay;

  /**
   * Looked up by the id quoteReplyPanel, which does not match the field name.
   */
  @NonNull
  public final MyQuotedMessageView quoteReplyView;

  /**
   * Same object as root; bind sets it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmojiReactionListView emojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView sentAt;

  public MyFileImageMessageComponentBinding(
      @NonNull ConstraintLayout root,
      @NonNull Barrier bottomBarrier,
      @NonNull Barrier contentBarrier,
      @NonNull View contentLeftView,
      @NonNull ConstraintLayout contentPanel,
      @NonNull View emojiReactionListBackground,
      @NonNull MyMessageStatusView statusView,
      @NonNull RoundCornerView thumbnailView,
      @NonNull ImageView thumbnailIcon,
      @NonNull ImageView thumbnailOverlay,
      @NonNull MyQuotedMessageView quoteReplyView,
      @NonNull ConstraintLayout container,
      @NonNull EmojiReactionListView emojiReactionList,
      @NonNull ThreadInfoView threadInfo,
      @NonNull TextView sentAt
  ) {
    this.root = root;
    this.bottomBarrier = bottomBarrier;
    this.contentBarrier = contentBarrier;
    this.contentLeftView = contentLeftView;
    this.contentPanel = contentPanel;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.statusView = statusView;
    this.thumbnailView = thumbnailView;
    this.thumbnailIcon = thumbnailIcon;
    this.thumbnailOverlay = thumbnailOverlay;
    this.quoteReplyView = quoteReplyView;
    this.container = container;
    this.emojiReactionList = emojiReactionList;
    this.threadInfo = threadInfo;
    this.sentAt = sentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyFileImageMessageComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching so that, on break, id names exactly the missing view;
      // for example, if contentPanel is absent, the error names contentPanel and the later lookups
      // never run.
      id = R.id.brBottom;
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
      MyMessageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      RoundCornerView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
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
      MyQuotedMessageView quoteReplyView = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyView == null) {
        break missingId;
      }

      // This cast needs no id, so it cannot take the missing-id path, but a root that is not a
      // ConstraintLayout throws ClassCastException here after the first ten lookups succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // Only reached when all thirteen lookups returned views, so every non-null field is filled;
      // rootView is cast again for root.
      return new MyFileImageMessageComponentBinding((ConstraintLayout) rootView, bottomBarrier,
          contentBarrier, contentLeftView, contentPanel, emojiReactionListBackground, statusView,
          thumbnailView, thumbnailIcon, thumbnailOverlay, quoteReplyView, container,
          emojiReactionList, threadInfo, sentAt);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MyFileImageMessageComponentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.sb_view_my_file_image_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return MyFileImageMessageComponentBinding.bind(root);
  }
}
