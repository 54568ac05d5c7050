/*
 * Binds the layout for an image file message from another user. Its root is a ConstraintLayout
 * holding three barriers, a content panel, a profile image, a nickname, a thumbnail with icon and
 * overlay, a quoted reply panel, an emoji reaction list with its background, thread info and a
 * sent-at text. inflate builds the layout and hands the root to bind. bind looks each child up by
 * id in a fixed order, stops at the first missing one, and otherwise passes the root and every
 * found view to the constructor. All fields are final, so a binding keeps the views it was built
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
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class OtherFileImageMessageComponentBinding implements ViewBinding {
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
  public final ConstraintLayout contentPanel;

  @NonNull
  public final Barrier contentTopBarrier;

  @NonNull
  public final View emojiReactionListBackground;

  /**
   * Found under the id ivProfileView and typed only as an ImageView.
   */
  @NonNull
  public final ImageView profileView;

  @NonNull
  public final RoundCornerView thumbnail;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final ImageView thumbnailOverlay;

  @NonNull
  public final OtherQuotedMessageView quoteReplyPanel;

  /**
   * Holds the same ConstraintLayout object as rootView. bind fills it by casting the root, with no
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final EmojiReactionListView emojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sentAt;

  public OtherFileImageMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Barrier contentBarrier,
      @NonNull ConstraintLayout contentPanel, @NonNull Barrier contentTopBarrier,
      @NonNull View emojiReactionListBackground, @NonNull ImageView profileView,
      @NonNull RoundCornerView thumbnail, @NonNull ImageView thumbnailIcon,
      @NonNull ImageView thumbnailOverlay, @NonNull OtherQuotedMessageView quoteReplyPanel,
      @NonNull ConstraintLayout rootCopy, @NonNull EmojiReactionListView emojiReactionList,
      @NonNull ThreadInfoView threadInfo, @NonNull TextView nickname, @NonNull TextView sentAt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.contentBarrier = contentBarrier;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.profileView = profileView;
    this.thumbnail = thumbnail;
    this.thumbnailIcon = thumbnailIcon;
    this.thumbnailOverlay = thumbnailOverlay;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootCopy = rootCopy;
    this.emojiReactionList = emojiReactionList;
    this.threadInfo = threadInfo;
    this.nickname = nickname;
    this.sentAt = sentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherFileImageMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens through addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_other_file_image_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherFileImageMessageComponentBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block and reports the id that was not found.
    int id;
    // Lookups stop at the first absent id. If ivProfileView and tvNickname are both absent, the
    // break happens with id still set to R.id.ivProfileView, and only that id is reported.
    missingId: {
      id = R.id.brBottom;
      // findChildViewById returns null when nothing matches. Its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // reaching the break.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentTopBarrier;
      Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentTopBarrier == null) {
        break missingId;
      }

      id = R.id.emojiReactionListBackground;
      View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      ImageView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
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
      OtherQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // rootCopy cannot be missing because it needs no lookup, so id is not updated here. The next
      // step sets id before any break could read it.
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

      id = R.id.tvNickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView sentAt = ViewBindings.findChildViewById(rootView, id);
      if (sentAt == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. There are several same-typed
      // pairs, such as the three Barriers, the two TextViews, nickname and sentAt, and the
      // ImageViews, so a swap would compile but bind the wrong views.
      return new OtherFileImageMessageComponentBinding((ConstraintLayout) rootView, bottomBarrier,
          contentBarrier, contentPanel, contentTopBarrier, emojiReactionListBackground, profileView,
          thumbnail, thumbnailIcon, thumbnailOverlay, quoteReplyPanel, rootCopy, emojiReactionList,
          threadInfo, nickname, sentAt);
    }
    // getResourceName converts the int id into a package:type/entry string. For example, a missing
    // nickname text gives a name ending in id/tvNickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
