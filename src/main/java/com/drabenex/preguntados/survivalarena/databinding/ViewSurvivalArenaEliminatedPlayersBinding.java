/*
 * Binds the eliminated players layout's four required children, two text views, a LinearLayout and
 * a plain View, to typed fields. inflate attaches the layout to parent and binds parent as the
 * root; bind looks up the four ids in a fixed order and builds the binding only when every one is
 * found.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.survivalarena.R;

public final class ViewSurvivalArenaEliminatedPlayersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView eliminatedPlayersAmountLabel;

  @NonNull
  public final LinearLayout eliminatedPlayersCounter;

  @NonNull
  public final View eliminatedPlayersCounterBackground;

  @NonNull
  public final TextView eliminatedPlayersLabel;

  private ViewSurvivalArenaEliminatedPlayersBinding(@NonNull View rootView, @NonNull TextView eliminatedPlayersAmountLabel, @NonNull LinearLayout eliminatedPlayersCounter, @NonNull View eliminatedPlayersCounterBackground, @NonNull TextView eliminatedPlayersLabel) {
    this.rootView = rootView;
    this.eliminatedPlayersAmountLabel = eliminatedPlayersAmountLabel;
    this.eliminatedPlayersCounter = eliminatedPlayersCounter;
    this.eliminatedPlayersCounterBackground = eliminatedPlayersCounterBackground;
    this.eliminatedPlayersLabel = eliminatedPlayersLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSurvivalArenaEliminatedPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java callers can pass null despite the annotation; this fails before inflating, with the
    // parameter's name as message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_survival_arena_eliminated_players, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSurvivalArenaEliminatedPlayersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id and skips the constructor.
    // For example, if only the background view is missing, the two lookups before it succeed and
    // the message ends with eliminated_players_counter_background.
    missingId: {
      id = R.id.eliminated_players_amount_label;
      TextView eliminatedPlayersAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (eliminatedPlayersAmountLabel == null) {
        break missingId;
      }

      id = R.id.eliminated_players_counter;
      LinearLayout eliminatedPlayersCounter = ViewBindings.findChildViewById(rootView, id);
      if (eliminatedPlayersCounter == null) {
        break missingId;
      }

      id = R.id.eliminated_players_counter_background;
      // Typed as View, so any view class with this id satisfies the lookup.
      View eliminatedPlayersCounterBackground = ViewBindings.findChildViewById(rootView, id);
      if (eliminatedPlayersCounterBackground == null) {
        break missingId;
      }

      id = R.id.eliminated_players_label;
      TextView eliminatedPlayersLabel = ViewBindings.findChildViewById(rootView, id);
      if (eliminatedPlayersLabel == null) {
        break missingId;
      }

      return new ViewSurvivalArenaEliminatedPlayersBinding(rootView, eliminatedPlayersAmountLabel, eliminatedPlayersCounter, eliminatedPlayersCounterBackground, eliminatedPlayersLabel);
    }
    // The resource name, not the number, makes the message say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
