/*
 * Binds the video file message component layout and exposes its barriers, content panel, profile
 * image, rounded thumbnail with its icon and overlay, quote panel, reaction list, thread info,
 * nickname and sent-at text. inflate creates the layout detached and calls bind. bind resolves
 * fourteen children by id in declaration order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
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

public final class OtherFileVideoMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier brBottom;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final Barrier contentTopBarrier;

  @NonNull
  public final View emojiReactionListBackground;

  @NonNull
  public final ImageView ivProfileView;

  @NonNull
  public final RoundCornerView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailIcon;

  @NonNull
  public final ImageView ivThumbnailOverlay;

  @NonNull
  public final OtherQuotedMessageView quoteReplyPanel;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final EmojiReactionListView rvEmojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSentAt;

  /**
   * Only stores the references. bind guarantees each argument is non-null before calling, since it
   * throws on the first missing child.
   */
  public OtherFileVideoMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brBottom, @NonNull Barrier contentBarrier,
      @NonNull ConstraintLayout contentPanel, @NonNull Barrier contentTopBarrier,
      @NonNull View emojiReactionListBackground, @NonNull ImageView ivProfileView,
      @NonNull RoundCornerView ivThumbnail, @NonNull ImageView ivThumbnailIcon,
      @NonNull ImageView ivThumbnailOverlay, @NonNull OtherQuotedMessageView quoteReplyPanel,
      @NonNull ConstraintLayout rootAlias, @NonNull EmojiReactionListView rvEmojiReactionList,
      @NonNull ThreadInfoView threadInfo, @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.brBottom = brBottom;
    this.contentBarrier = contentBarrier;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.ivProfileView = ivProfileView;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailIcon = ivThumbnailIcon;
    this.ivThumbnailOverlay = ivThumbnailOverlay;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootAlias = rootAlias;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.threadInfo = threadInfo;
    this.tvNickname = tvNickname;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherFileVideoMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params but the view is not attached here. attachToParent true then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_other_file_video_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OtherFileVideoMessageComponentBinding.bind(root);
  }

  @NonNull
  public static OtherFileVideoMessageComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the failing id. Only the
    // first missing child is reported, even if later ones are also absent.
    missingId: {
      id = R.id.brBottom;
      Barrier brBottom = ViewBindings.findChildViewById(rootView, id);
      if (brBottom == null) {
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
      ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileView == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      // The declared type decides the generic return type of findChildViewById. A view with this
      // id but another class throws ClassCastException here rather than giving null.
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

      id = R.id.quoteReplyPanel;
      OtherQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // This is not a lookup, so id keeps its last value. The cast runs after ten children are
      // found and throws ClassCastException if the root is not a ConstraintLayout, before the last
      // four lookups.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiReactionList == null) {
        break missingId;
      }

      id = R.id.threadInfo;
      ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadInfo == null) {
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

      // Reached only when all fourteen lookups succeeded; rootView and rootAlias receive the same
      // ConstraintLayout.
      return new OtherFileVideoMessageComponentBinding((ConstraintLayout) rootView, brBottom,
          contentBarrier, contentPanel, contentTopBarrier, emojiReactionListBackground, ivProfileView,
          ivThumbnail, ivThumbnailIcon, ivThumbnailOverlay, quoteReplyPanel, rootAlias,
          rvEmojiReactionList, threadInfo, tvNickname, tvSentAt);
    }
    // Worked case: if tvNickname is absent, the block breaks with id equal to R.id.tvNickname. The
    // message then ends with that resource's name in package:type/entry form, and tvSentAt is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
