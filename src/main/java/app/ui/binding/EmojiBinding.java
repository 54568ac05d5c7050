/*
 * Wraps a layout whose root view is itself the EmojiView, so root and emoji are one object;
 * inflate creates the view detached, and bind only checks and casts it with no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.reactions.EmojiView;

public final class EmojiBinding implements ViewBinding {

  @NonNull
  public final EmojiView root;

  @NonNull
  public final EmojiView emoji;

  public EmojiBinding(
      @NonNull EmojiView root,
      @NonNull EmojiView emoji
  ) {
    this.root = root;
    this.emoji = emoji;
  }

  @Override
  @NonNull
  public EmojiView getRoot() {
    return root;
  }

  @NonNull
  public static EmojiBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both non-null fields null, so null is rejected here
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EmojiView view = (EmojiView) rootView;
    return new EmojiBinding(view, view);
  }

  @NonNull
  public static EmojiBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.sb_view_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return EmojiBinding.bind(root);
  }
}
