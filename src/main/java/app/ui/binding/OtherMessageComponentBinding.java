/*
 * Gives typed access to the views of the incoming-message component layout: barriers, the content
 * and custom content panels, the profile image, the quoted-reply panel, the emoji reaction list
 * and its background, the thread info, and the nickname and sent-time text. inflate creates the
 * layout and passes it to bind, which looks up twelve children by id in a fixed order. It returns
 * a complete instance or throws on the first child it cannot find. bind passes the root in as both
 * rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class OtherMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final Barrier contentTopBarrier;

  @NonNull
  public final FrameLayout customContentPanel;

  /**
   * Declared as a plain View, so the lookup accepts any view type carrying this id.
   */
  @NonNull
  public final View emojiReactionListBackground;

  @NonNull
  public final ImageView ivProfileView;

  @NonNull
  public final OtherQuotedMessageView quoteReplyPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmojiReactionListView rvEmojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSentAt;

  public OtherMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Barrier contentBarrier,
      @NonNull ConstraintLayout contentPanel, @NonNull Barrier contentTopBarrier,
      @NonNull FrameLayout customContentPanel, @NonNull View emojiReactionListBackground,
      @NonNull ImageView ivProfileView, @NonNull OtherQuotedMessageView quoteReplyPanel,
      @NonNull ConstraintLayout container, @NonNull EmojiReactionListView rvEmojiReactionList,
      @NonNull ThreadInfoView threadInfo, @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.contentBarrier = contentBarrier;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.customContentPanel = customContentPanel;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.ivProfileView = ivProfileView;
    this.quoteReplyPanel = quoteReplyPanel;
    this.container = container;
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
  public static OtherMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is done explicitly below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_other_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherMessageComponentBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the id just tried, and
    // the exception names that view. Because lookups run in this order, when several views are
    // absent the earliest one in the sequence is reported.
    missingId: {
      // The field is bottomBarrier but the resource id is brBottom, so a missing-view error names
      // brBottom.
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

      id = R.id.contentPanel;
      // contentPanel is a ConstraintLayout found beneath the root; it is a different view from
      // container, which is the root itself.
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentTopBarrier;
      Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentTopBarrier == null) {
        break missingId;
      }

      id = R.id.customContentPanel;
      FrameLayout customContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (customContentPanel == null) {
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

      id = R.id.quoteReplyPanel;
      OtherQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // Reached only after all twelve lookups returned non-null views, matching the constructor's
      // annotations.
      return new OtherMessageComponentBinding((ConstraintLayout) rootView, bottomBarrier,
          contentBarrier, contentPanel, contentTopBarrier, customContentPanel,
          emojiReactionListBackground, ivProfileView, quoteReplyPanel, container,
          rvEmojiReactionList, threadInfo, tvNickname, tvSentAt);
    }
    // getResourceName returns the package:type/entry form, so a missing sent-time view gives a
    // message ending in id/tvSentAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
