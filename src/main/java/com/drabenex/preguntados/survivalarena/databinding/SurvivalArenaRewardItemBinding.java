/*
 * Holds typed references to the four views of the reward item layout: a currency image, a
 * silhouette image, a spacer and a text label. inflate adds the layout's views into a parent the
 * caller supplies and then binds that same parent, so getRoot returns the parent rather than a
 * newly created top-level view. bind looks up each view by id in a fixed order. It either builds
 * the binding with all four views or throws, naming the first id it could not find.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.styleguide.currency.CurrencyImageView;
import com.drabenex.preguntados.survivalarena.R;

public final class SurvivalArenaRewardItemBinding implements ViewBinding {
  /**
   * The view the lookups were run against; after inflate, this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CurrencyImageView lobbyRewardItemImage;

  @NonNull
  public final ImageView lobbyRewardItemImageSilhouette;

  @NonNull
  public final Space lobbyRewardItemMargin;

  @NonNull
  public final TextView lobbyRewardItemText;

  /**
   * Stores the references as given, without checking them; bind is the path that guarantees none
   * of them is null.
   */
  public SurvivalArenaRewardItemBinding(@NonNull View rootView,
      @NonNull CurrencyImageView lobbyRewardItemImage,
      @NonNull ImageView lobbyRewardItemImageSilhouette, @NonNull Space lobbyRewardItemMargin,
      @NonNull TextView lobbyRewardItemText) {
    this.rootView = rootView;
    this.lobbyRewardItemImage = lobbyRewardItemImage;
    this.lobbyRewardItemImageSilhouette = lobbyRewardItemImageSilhouette;
    this.lobbyRewardItemMargin = lobbyRewardItemMargin;
    this.lobbyRewardItemText = lobbyRewardItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivalArenaRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this explicit check makes
    // a null parent fail at once with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become children of
    // parent and can be found by the bind call that follows.
    inflater.inflate(R.layout.survival_arena_reward_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SurvivalArenaRewardItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.lobby_reward_item_image;
      CurrencyImageView lobbyRewardItemImage = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRewardItemImage == null) {
        break missingId;
      }

      id = R.id.lobby_reward_item_image_silhouette;
      ImageView lobbyRewardItemImageSilhouette = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRewardItemImageSilhouette == null) {
        break missingId;
      }

      id = R.id.lobby_reward_item_margin;
      Space lobbyRewardItemMargin = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRewardItemMargin == null) {
        break missingId;
      }

      id = R.id.lobby_reward_item_text;
      TextView lobbyRewardItemText = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRewardItemText == null) {
        break missingId;
      }

      return new SurvivalArenaRewardItemBinding(rootView, lobbyRewardItemImage,
          lobbyRewardItemImageSilhouette, lobbyRewardItemMargin, lobbyRewardItemText);
    }
    // Turns the numeric id into its resource name for the message. For example, if only the text
    // view is absent, the three earlier lookups pass and id is R.id.lobby_reward_item_text when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
