/*
 * Wraps an emoji reaction layout whose root view is itself the reaction view, so the binding holds
 * one view under two names. inflate builds the tree and passes it to bind, which only null-checks
 * and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionView;

public final class EmojiReactionBinding implements ViewBinding {
  @NonNull
  public final EmojiReactionView rootView;

  @NonNull
  public final EmojiReactionView reactionView;

  public EmojiReactionBinding(@NonNull EmojiReactionView rootView,
      @NonNull EmojiReactionView reactionView) {
    this.rootView = rootView;
    this.reactionView = reactionView;
  }

  @Override
  @NonNull
  public EmojiReactionView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, though parent still supplies layout params.
    // Attaching is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here. Both fields then hold this
    // same object.
    EmojiReactionView reactionView = (EmojiReactionView) rootView;

    return new EmojiReactionBinding(reactionView, reactionView);
  }
}
