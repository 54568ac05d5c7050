/*
 * Binds the emoji reaction component layout, a ConstraintLayout holding a spacer view, an emoji
 * icon and a count label, to typed fields. inflate builds the tree without attaching it and hands
 * it to bind. bind looks up each child by id in a fixed order and throws on the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class EmojiReactionComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View empty;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final TextView count;

  public EmojiReactionComponentBinding(@NonNull ConstraintLayout rootView, @NonNull View empty,
      @NonNull ImageView emojiIcon, @NonNull TextView count) {
    this.rootView = rootView;
    this.empty = empty;
    this.emojiIcon = emojiIcon;
    this.count = count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added afterwards when asked, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionComponentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Reaching the return inside this block means all three lookups succeeded. Any break leaves id
    // set to the lookup that just failed.
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      // The view type is inferred from the variable. So a child with this id but of another view
      // type throws ClassCastException rather than taking the missing-id path.
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing child is reported before
      // a wrong root type.
      return new EmojiReactionComponentBinding((ConstraintLayout) rootView, empty, emojiIcon,
          count);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing tvCount
    // gives a message ending in id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
