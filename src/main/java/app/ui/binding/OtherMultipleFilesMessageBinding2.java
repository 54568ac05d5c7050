/*
 * Binds a multiple-files message component layout. inflate builds the view tree, and bind looks up
 * twelve required children before building the binding. These are three barriers, the content
 * panel, the reaction list and its background, the profile image, the quote panel, the files view,
 * thread info, nickname and time. The first absent child ends bind with a NullPointerException
 * that names its resource. The root is stored twice, as rootView and as container, and getRoot
 * returns rootView.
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

import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class OtherMultipleFilesMessageBinding2 implements ViewBinding {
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

  /**
   * container is the root layout itself, not a child, so changes made through it affect the whole
   * component.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View emojiReactionListBackground;

  @NonNull
  public final EmojiReactionListView emojiReactionList;

  @NonNull
  public final MultipleFilesMessageView multipleFilesMessage;

  @NonNull
  public final ImageView profileView;

  @NonNull
  public final OtherQuotedMessageView quoteReplyPanel;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sentAt;

  /**
   * Parameter order is not field order: container comes ninth, after quoteReplyPanel. The three
   * Barrier parameters share a type, as do nickname and sentAt, so a swap among them would compile
   * and wire the wrong view.
   */
  public OtherMultipleFilesMessageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Barrier contentBarrier,
      @NonNull ConstraintLayout contentPanel, @NonNull Barrier contentTopBarrier,
      @NonNull View emojiReactionListBackground, @NonNull ImageView profileView,
      @NonNull OtherQuotedMessageView quoteReplyPanel, @NonNull ConstraintLayout container,
      @NonNull EmojiReactionListView emojiReactionList,
      @NonNull MultipleFilesMessageView multipleFilesMessage, @NonNull ThreadInfoView threadInfo,
      @NonNull TextView nickname, @NonNull TextView sentAt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.contentBarrier = contentBarrier;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.container = container;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.emojiReactionList = emojiReactionList;
    this.multipleFilesMessage = multipleFilesMessage;
    this.profileView = profileView;
    this.quoteReplyPanel = quoteReplyPanel;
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
  public static OtherMultipleFilesMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value,
    // because with true inflate would return the parent and bind would search under the wrong
    // view.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_other_multiple_files_message_component, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherMultipleFilesMessageBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup sets id before it runs, so a break leaves id at the failing lookup and skips
    // every later one. For example, if brBottom and contentBarrier resolve but contentPanel does
    // not, id stays at contentPanel's id and the message names contentPanel.
    missingId: {
      id = com.sendbird.uikit.R.id.brBottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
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
      // This child is fetched as a plain View, so any view type carrying this id passes the check.
      View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.ivProfileView;
      ImageView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.quoteReplyPanel;
      OtherQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after seven lookups
      // have already succeeded, rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.sendbird.uikit.R.id.rvEmojiReactionList;
      EmojiReactionListView emojiReactionList = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionList == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.rvMultipleFilesMessage;
      MultipleFilesMessageView multipleFilesMessage = ViewBindings.findChildViewById(rootView, id);
      if (multipleFilesMessage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.threadInfo;
      ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadInfo == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvNickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = com.sendbird.uikit.R.id.tvSentAt;
      TextView sentAt = ViewBindings.findChildViewById(rootView, id);
      if (sentAt == null) {
        break missingId;
      }

      return new OtherMultipleFilesMessageBinding2((ConstraintLayout) rootView, bottomBarrier,
          contentBarrier, contentPanel, contentTopBarrier, emojiReactionListBackground,
          profileView, quoteReplyPanel, container, emojiReactionList, multipleFilesMessage,
          threadInfo, nickname, sentAt);
    }
    // getResourceName gives the full package:type/entry name of the failing id, and that name is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
