/*
 * Binds the sb_view_other_user_message_component layout, a ConstraintLayout with thirteen required
 * children. These include two Barriers, plain background Views, a quoted-message panel, a reaction
 * list, thread info and several text views. inflate builds the tree and bind resolves each child
 * by id in a fixed order inside a labelled block. The first null lookup breaks out, and the id
 * variable then names the missing view in a NullPointerException. rootView and rootLayout hold the
 * same root object.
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

import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class OtherUserMessageBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field name and view id differ: this Barrier is found under R.id.brBottom, not an id named
   * bottomBarrier. A rename on either side must keep the other in step.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final Barrier contentTopBarrier;

  /**
   * Declared only as View, so any view class placed under this id is accepted.
   */
  @NonNull
  public final View emojiReactionListBackground;

  @NonNull
  public final ImageView ivProfileView;

  @NonNull
  public final View ogtagBackground;

  @NonNull
  public final FrameLayout ovOgtag;

  @NonNull
  public final OtherQuotedMessageView quoteReplyPanel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EmojiReactionListView rvEmojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final AutoLinkTextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSentAt;

  /**
   * The parameters run in the same order as the fields, with rootLayout between quoteReplyPanel
   * and rvEmojiReactionList. A caller outside bind must match that order, because several
   * neighbouring parameters share a type.
   */
  public OtherUserMessageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout contentPanel,
      @NonNull Barrier contentTopBarrier, @NonNull View emojiReactionListBackground,
      @NonNull ImageView ivProfileView, @NonNull View ogtagBackground,
      @NonNull FrameLayout ovOgtag, @NonNull OtherQuotedMessageView quoteReplyPanel,
      @NonNull ConstraintLayout rootLayout, @NonNull EmojiReactionListView rvEmojiReactionList,
      @NonNull ThreadInfoView threadInfo, @NonNull AutoLinkTextView tvMessage,
      @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.ivProfileView = ivProfileView;
    this.ogtagBackground = ogtagBackground;
    this.ovOgtag = ovOgtag;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootLayout = rootLayout;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.threadInfo = threadInfo;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand if asked. attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_other_user_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserMessageBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup, so a failure reports the id that was just tried. For
      // example, if brBottom through ogtagBackground are found but ovOgtag is absent, the message
      // names R.id.ovOgtag.
      id = com.sendbird.uikit.R.id.brBottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.contentTopBarrier;
      Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentTopBarrier == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.emojiReactionListBackground;
      // Because the target type is View, this lookup can only fail by returning null, never by a
      // ClassCastException.
      View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivProfileView;
      ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ogtagBackground;
      View ogtagBackground = ViewBindings.findChildViewById(rootView, id);
      if (ogtagBackground == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ovOgtag;
      FrameLayout ovOgtag = ViewBindings.findChildViewById(rootView, id);
      if (ovOgtag == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.quoteReplyPanel;
      // A view under R.id.quoteReplyPanel that is not an OtherQuotedMessageView throws
      // ClassCastException at this assignment, not the missing-view exception.
      OtherQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A non-ConstraintLayout root fails here with
      // ClassCastException only after the first eight children have been found, and the remaining
      // five are not searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.sendbird.uikit.R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiReactionList == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.threadInfo;
      ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadInfo == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvMessage;
      // tvMessage must be an AutoLinkTextView, not just any TextView, or the assignment's cast
      // fails.
      AutoLinkTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      // The root is passed twice in effect, once recast as rootView and once as rootLayout, so
      // both fields refer to the same object.
      return new OtherUserMessageBinding2((ConstraintLayout) rootView, bottomBarrier, contentPanel,
          contentTopBarrier, emojiReactionListBackground, ivProfileView, ogtagBackground, ovOgtag,
          quoteReplyPanel, rootLayout, rvEmojiReactionList, threadInfo, tvMessage, tvNickname,
          tvSentAt);
    }
    // getResourceName gives the package:type/name form of the id left by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
