/*
 * Binds the layout for a user message in an open channel to typed fields. The layout is a
 * ConstraintLayout holding a bottom barrier, a guideline, a profile image, a content panel with
 * auto-linked message text, nickname, send time, status, and a link preview view. inflate builds
 * the tree detached and passes it to bind. bind resolves nine children by id in a fixed order and
 * throws on the first one missing; otherwise it casts the root and builds the binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.OpenChannelOgtagView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class OpenChannelUserMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under brBottom; profileView, status, message, nickname and sentAt likewise come from
   * ivProfileView, ivStatus, tvMessage, tvNickname and tvSentAt.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * A nested ConstraintLayout found by its own id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView profileView;

  @NonNull
  public final MyMessageStatusView status;

  @NonNull
  public final OpenChannelOgtagView ogTag;

  @NonNull
  public final AutoLinkTextView message;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sentAt;

  public OpenChannelUserMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout contentPanel,
      @NonNull Guideline guideline, @NonNull ImageView profileView,
      @NonNull MyMessageStatusView status, @NonNull OpenChannelOgtagView ogTag,
      @NonNull AutoLinkTextView message, @NonNull TextView nickname, @NonNull TextView sentAt) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.contentPanel = contentPanel;
    this.guideline = guideline;
    this.profileView = profileView;
    this.status = status;
    this.ogTag = ogTag;
    this.message = message;
    this.nickname = nickname;
    this.sentAt = sentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenChannelUserMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_open_channel_user_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelUserMessageComponentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Reaching the return inside this block means all nine lookups passed. A break leaves id
    // holding the id that failed.
    missingId: {
      id = R.id.brBottom;
      // The view type is inferred from the variable. A child with this id but another class throws
      // ClassCastException rather than the missing-view error.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      ImageView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      MyMessageStatusView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.ogTag;
      OpenChannelOgtagView ogTag = ViewBindings.findChildViewById(rootView, id);
      if (ogTag == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      // Must be an AutoLinkTextView, not just a TextView; a plain TextView under tvMessage fails
      // the inferred cast.
      AutoLinkTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout is
      // detected only once all children exist.
      return new OpenChannelUserMessageComponentBinding((ConstraintLayout) rootView, bottomBarrier,
          contentPanel, guideline, profileView, status, ogTag, message, nickname, sentAt);
    }
    // For example, if only tvSentAt is absent, the message ends in id/tvSentAt, because that was
    // the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
