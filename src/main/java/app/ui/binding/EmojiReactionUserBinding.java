/*
 * Wraps a layout whose root is itself an EmojiReactionUserView, so one object is exposed under two
 * fields. inflate builds the root from the layout resource and hands it to bind. bind looks up no
 * children: it rejects a null root and casts the root to the view type, so the binding is only as
 * sound as that cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionUserView;

public final class EmojiReactionUserBinding implements ViewBinding {
  @NonNull
  public final EmojiReactionUserView rootView;

  @NonNull
  public final EmojiReactionUserView userView;

  public EmojiReactionUserBinding(@NonNull EmojiReactionUserView rootView,
      @NonNull EmojiReactionUserView userView) {
    this.rootView = rootView;
    this.userView = userView;
  }

  @Override
  @NonNull
  public EmojiReactionUserView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for that parent
    // without attaching it; the optional attach happens next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionUserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and userView end up as the same object; a root of any other type throws
    // ClassCastException here.
    EmojiReactionUserView userView = (EmojiReactionUserView) rootView;

    return new EmojiReactionUserBinding((EmojiReactionUserView) rootView, userView);
  }
}
