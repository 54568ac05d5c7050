/*
 * Turns one PlayerScore into what a ranking row shows: rank, display name, country name and flag,
 * score, medal and colors. The constructor picks one CategoryResources set from the player's
 * category and from whether the row belongs to the signed-in user. Every color and medal getter
 * reads from that set. bind then writes all values into a RankingAdapter.ViewHolder, and the
 * binder keeps no state beyond its constructor arguments.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;
import com.drabenex.preguntados.utils.CountryResourceMapper;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerItemBinder {
   /**
    * Supplies the current user's id, which is compared with the row's player id to decide whether
    * the row is highlighted.
    */
   private final PlayerCredentials playerCredentials;
   private final PlayerScore playerItem;
   private final CategoryResources categoryResources;
   /**
    * Zero-based index of the row in the adapter's list.
    */
   private final int position;
   private final Context context;

   public PlayerItemBinder(Context context, PlayerScore playerItem, int position, PlayerCredentials playerCredentials) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(playerItem, "playerItem");
      Intrinsics.checkNotNullParameter(playerCredentials, "playerCredentials");
      this.context = context;
      this.playerItem = playerItem;
      this.position = position;
      this.playerCredentials = playerCredentials;
      // Must run after the fields above are assigned, because the selection reads playerItem and
      // playerCredentials.
      this.categoryResources = this.selectCategoryResources();
   }

   private final int getBackgroundColor() {
      return ContextCompat.getColor(this.context, this.categoryResources.getCategoryColor());
   }

   private final Drawable getCountryFlag() {
      return ContextCompat.getDrawable(this.context, CountryResourceMapper.getByString(this.playerItem.getCountry()).getFlagResource());
   }

   private final String getCountryName() {
      // The player's country string is mapped to a resource entry, and that entry's name resource
      // is resolved against the context.
      String name = this.context.getString(CountryResourceMapper.getByString(this.playerItem.getCountry()).getNameResource());
      // Falls back to an empty string so the text view never receives null.
      if (name == null) {
         name = "";
      }

      Intrinsics.checkNotNullExpressionValue(name, "context.getString(Countr…ntry).nameResource) ?: \"\"");
      return name;
   }

   private final Drawable getMedalDrawable() {
      return ContextCompat.getDrawable(this.context, this.categoryResources.getMedalResource());
   }

   private final String getPositionText() {
      // Converts the zero-based index to a one-based rank, so position 0 shows "1" and position 9
      // shows "10".
      return String.valueOf(this.position + 1);
   }

   private final int getPositionTextColor() {
      return ContextCompat.getColor(this.context, this.categoryResources.getPositionTextColor());
   }

   private final int getTextColor() {
      return ContextCompat.getColor(this.context, this.categoryResources.getCategoryTextColor());
   }

   // The local player's row is drawn with its own highlighted resources.
   private final CategoryResources selectCategoryResources() {
      CategoryResources resources;
      if (this.isLocalPlayer()) {
         resources = this.getLocalUserResources();
      } else {
         resources = this.getCategoryResources();
      }

      return resources;
   }

   private final boolean isLocalPlayer() {
      boolean localPlayer;
      // True only when the signed-in user's id equals this row's player id.
      if (this.playerCredentials.getUserId() == this.playerItem.getId()) {
         localPlayer = true;
      } else {
         localPlayer = false;
      }

      return localPlayer;
   }

   private final CategoryResources getLocalUserResources() {
      Category.Type category = this.playerItem.getCategory();
      CategoryResources resources;
      // GOLD, SILVER and BRONZE get their highlighted variants, and any other category lands on
      // LOCAL_USER_NONE.
      switch(category) {
      case GOLD:
         resources = CategoryResources.LOCAL_USER_GOLD;
         break;
      case SILVER:
         resources = CategoryResources.LOCAL_USER_SILVER;
         break;
      case BRONZE:
         resources = CategoryResources.LOCAL_USER_BRONZE;
         break;
      default:
         resources = CategoryResources.LOCAL_USER_NONE;
         break;
      }

      return resources;
   }

   private final CategoryResources getCategoryResources() {
      Category.Type category = this.playerItem.getCategory();
      CategoryResources resources;
      // Same mapping as for the local user but to the regular sets, so a GOLD player who is not
      // the user gets GOLD rather than LOCAL_USER_GOLD.
      switch(category) {
      case GOLD:
         resources = CategoryResources.GOLD;
         break;
      case SILVER:
         resources = CategoryResources.SILVER;
         break;
      case BRONZE:
         resources = CategoryResources.BRONZE;
         break;
      default:
         resources = CategoryResources.NONE;
         break;
      }

      return resources;
   }

   private final String getDisplayName() {
      // Prefers the social name, and the username is used only when the social name is null.
      String socialName = this.playerItem.getSocialName();
      if (socialName == null) {
         socialName = this.playerItem.getUsername();
      }

      return socialName;
   }

   public final void bind(RankingAdapter.ViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // The rank text gets its own color, while username, country and score all share
      // getTextColor.
      viewHolder.getPositionText().setText(this.getPositionText());
      viewHolder.getPositionText().setTextColor(this.getPositionTextColor());
      viewHolder.getUsername().setText(this.getDisplayName());
      viewHolder.getUsername().setTextColor(this.getTextColor());
      viewHolder.getCountryText().setText(this.getCountryName());
      viewHolder.getCountryText().setTextColor(this.getTextColor());
      viewHolder.getCountryFlag().setImageDrawable(this.getCountryFlag());
      viewHolder.getScore().setText(this.getScoreText());
      viewHolder.getScore().setTextColor(this.getTextColor());
      viewHolder.getMedalIcon().setImageDrawable(this.getMedalDrawable());
      // The background is set on the row's root view, so the whole row takes the category color.
      viewHolder.getView().setBackgroundColor(this.getBackgroundColor());
   }

   private final String getScoreText() {
      return String.valueOf(this.playerItem.getScore());
   }
}
