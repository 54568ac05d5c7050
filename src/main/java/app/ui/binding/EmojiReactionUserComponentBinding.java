/*
 * Binds a ConstraintLayout-rooted layout that holds a ChannelCoverView and a nickname TextView.
 * Either inflate overload creates the root from the layout resource and passes it to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when both are
 * found. Otherwise it throws, naming the resource of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class EmojiReactionUserComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChannelCoverView userCoverView;

  @NonNull
  public final TextView nicknameText;

  public EmojiReactionUserComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChannelCoverView userCoverView, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.userCoverView = userCoverView;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionUserComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached; the
    // caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiReactionUserComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; attaching is done by hand below,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction_user_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionUserComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves id holding the lookup that failed. For example, if ivUserCover is found but
    // tvNickname is not, the message names the resource of R.id.tvNickname.
    missingId: {
      id = R.id.ivUserCover;
      // findChildViewById is generic, so a view with the right id but another type fails with
      // ClassCastException here, not with the missing-view error.
      ChannelCoverView userCoverView = ViewBindings.findChildViewById(rootView, id);
      if (userCoverView == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new EmojiReactionUserComponentBinding((ConstraintLayout) rootView, userCoverView,
          nicknameText);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
