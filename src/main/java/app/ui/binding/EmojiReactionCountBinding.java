/*
 * Gives typed access to the two children of the emoji reaction count layout: an emoji image and a
 * count text inside a LinearLayout. inflate builds the layout and hands its root to bind. bind
 * finds each child by id and passes the views to the constructor, which only stores them. The
 * fields are final, so a binding keeps the views it was built with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class EmojiReactionCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final TextView tvCount;

  public EmojiReactionCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmoji,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout parameters. Attaching is
    // left to the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction_count_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionCountBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.ivEmoji;
      // findChildViewById returns null when nothing matches. Its generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException.
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type fails this cast.
      return new EmojiReactionCountBinding((LinearLayout) rootView, ivEmoji, tvCount);
    }
    // If ivEmoji is absent, id still holds R.id.ivEmoji, and getResourceName gives a
    // package:type/entry name ending in id/ivEmoji for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
