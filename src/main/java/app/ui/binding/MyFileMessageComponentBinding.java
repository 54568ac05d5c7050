/*
 * Binds the layout for a file message sent by the current user to typed fields. The layout is a
 * ConstraintLayout holding two barriers, a content panel with file icon and name, send time,
 * status, a quoted-reply panel, thread info, and an emoji reaction list with its background.
 * inflate builds the tree detached and hands it to bind. bind resolves thirteen children by id in
 * a fixed order, stops at the first one missing, and otherwise builds the binding. The root is
 * stored twice, as rootView and rootAlias.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class MyFileMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the id brBottom, not under the field's own name.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final View contentLeftView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ConstraintLayout contentPanelWithReactions;

  @NonNull
  public final View emojiReactionListBackground;

  /**
   * Looked up under ivIcon; status, emojiReactionList, fileName and sentAt likewise use ivStatus,
   * rvEmojiReactionList, tvFileName and tvSentAt.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyMessageStatusView status;

  @NonNull
  public final MyQuotedMessageView quoteReplyPanel;

  /**
   * The same object as rootView. bind casts the root once and passes that one reference for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final EmojiReactionListView emojiReactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView sentAt;

  public MyFileMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Barrier contentBarrier,
      @NonNull View contentLeftView, @NonNull LinearLayout contentPanel,
      @NonNull ConstraintLayout contentPanelWithReactions, @NonNull View emojiReactionListBackground,
      @NonNull ImageView icon, @NonNull MyMessageStatusView status,
      @NonNull MyQuotedMessageView quoteReplyPanel, @NonNull ConstraintLayout rootAlias,
      @NonNull EmojiReactionListView emojiReactionList, @NonNull ThreadInfoView threadInfo,
      @NonNull TextView fileName, @NonNull TextView sentAt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.contentBarrier = contentBarrier;
    this.contentLeftView = contentLeftView;
    this.contentPanel = contentPanel;
    this.contentPanelWithReactions = contentPanelWithReactions;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.icon = icon;
    this.status = status;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootAlias = rootAlias;
    this.emojiReactionList = emojiReactionList;
    this.threadInfo = threadInfo;
    this.fileName = fileName;
    this.sentAt = sentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFileMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always inflates detached, then adds the view to parent itself when attachToParent is
    // true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.sb_view_my_file_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFileMessageComponentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Falling out of this block is the only way to reach the error path. Each break leaves id set
    // to the lookup that just failed.
    missingId: {
      id = R.id.brBottom;
      // The target type is inferred from the variable. A child with the right id but a different
      // view class throws ClassCastException here, not the missing-id error.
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
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentPanelWithReactions;
      ConstraintLayout contentPanelWithReactions = ViewBindings.findChildViewById(rootView, id);
      if (contentPanelWithReactions == null) {
        break missingId;
      }

      id = R.id.emojiReactionListBackground;
      View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      MyMessageStatusView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.quoteReplyPanel;
      MyQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because the lookups search below the root. A
      // root that is not a ConstraintLayout throws ClassCastException at this point, after the
      // first nine ids have passed but before the last four are checked.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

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

      id = R.id.tvFileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView sentAt = ViewBindings.findChildViewById(rootView, id);
      if (sentAt == null) {
        break missingId;
      }

      // rootAlias fills both the first and the eleventh argument, so getRoot and the rootAlias
      // field return one view.
      return new MyFileMessageComponentBinding(rootAlias, bottomBarrier,
          contentBarrier, contentLeftView, contentPanel, contentPanelWithReactions,
          emojiReactionListBackground, icon, status, quoteReplyPanel, rootAlias, emojiReactionList,
          threadInfo, fileName, sentAt);
    }
    // For example, if brBottom is found but contentBarrier is not, id still holds the
    // contentBarrier id. The message then ends in id/contentBarrier, and later ids are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
