/*
 * Binds the room header layout, exposing a text view for when the arena starts and a title that
 * uses the style guide's own TextView class instead of android.widget.TextView. inflate adds the
 * layout into the given parent and binds that parent, so the binding's root is the parent. bind
 * resolves both views by id and throws, naming the first one that is absent.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.survivalarena.R;

public final class SurvivalArenaRoomHeaderComponentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView arenaStartsInText;

  /**
   * Written fully qualified because android.widget.TextView is already imported for the other
   * field under the same simple name.
   */
  @NonNull
  public final com.drabenex.preguntados.styleguide.text.TextView title;

  public SurvivalArenaRoomHeaderComponentsBinding(@NonNull View rootView,
      @NonNull TextView arenaStartsInText,
      @NonNull com.drabenex.preguntados.styleguide.text.TextView title) {
    this.rootView = rootView;
    this.arenaStartsInText = arenaStartsInText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivalArenaRoomHeaderComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the header views to parent, which makes them reachable from bind(parent).
    inflater.inflate(R.layout.survival_arena_room_header_components, parent);
    return bind(parent);
  }

  @NonNull
  public static SurvivalArenaRoomHeaderComponentsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the exception below reports whichever id was being
    // searched for when the block was left.
    int id;
    missingId: {
      id = R.id.arena_starts_in_text;
      TextView arenaStartsInText = ViewBindings.findChildViewById(rootView, id);
      if (arenaStartsInText == null) {
        break missingId;
      }

      id = R.id.title;
      com.drabenex.preguntados.styleguide.text.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SurvivalArenaRoomHeaderComponentsBinding(rootView, arenaStartsInText, title);
    }
    // If arena_starts_in_text is absent, the title lookup is never reached, and the message names
    // arena_starts_in_text even when title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
