/*
 * Binds the emoji reaction list layout, whose root is itself a ThemeableRecyclerView with no
 * children to look up. inflate builds the layout and passes the root to bind. bind casts the root
 * and stores it twice, as rootView and as content, so both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ThemeableRecyclerView;

public final class EmojiReactionListBinding implements ViewBinding {
  @NonNull
  public final ThemeableRecyclerView rootView;

  @NonNull
  public final ThemeableRecyclerView content;

  public EmojiReactionListBinding(@NonNull ThemeableRecyclerView rootView,
      @NonNull ThemeableRecyclerView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ThemeableRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here. Attaching happens through addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done, because the root is the content. A root of any other type fails this
    // cast with a ClassCastException.
    ThemeableRecyclerView content = (ThemeableRecyclerView) rootView;

    return new EmojiReactionListBinding((ThemeableRecyclerView) rootView, content);
  }
}
