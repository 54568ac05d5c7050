/*
 * Feeds a list of PlayerScore entries to a RecyclerView as ranking rows. onCreateViewHolder
 * inflates the player item layout, and the ViewHolder caches its child views once. For each
 * position, onBindViewHolder hands the row's data to a fresh PlayerItemBinder for text, colors and
 * images. It then loads the avatar separately and wires its click to the ShowProfile action. The
 * list, the profile action and the user's credentials are fixed at construction and shared by
 * every row.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;
import com.drabenex.preguntados.classic.tournament.presentation.ranking.ShowProfile;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
   private final PlayerCredentials playerCredentials;
   /**
    * Row order follows this list: the item at index i is drawn as rank i + 1.
    */
   private final List<PlayerScore> players;
   /**
    * Invoked with a player id and a context when an avatar is tapped.
    */
   private final ShowProfile showProfile;

   public RankingAdapter(List<PlayerScore> players, ShowProfile showProfile, PlayerCredentials playerCredentials) {
      super();
      Intrinsics.checkNotNullParameter(players, "players");
      Intrinsics.checkNotNullParameter(showProfile, "showProfile");
      Intrinsics.checkNotNullParameter(playerCredentials, "playerCredentials");
      this.players = players;
      this.showProfile = showProfile;
      this.playerCredentials = playerCredentials;
   }

   private final void bindAvatar(ViewHolder holder, PlayerScore playerItem) {
      // The avatar is requested with the player's Facebook id together with the username.
      holder.getAvatar().showAvatar(playerItem.getFacebookId(), playerItem.getUsername());
      // Set again on every bind, replacing the listener left by the holder's previous row, so a
      // recycled row opens the profile of the player it now shows.
      holder.getAvatar().setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            // Takes the context from the row view at click time rather than keeping one in the
            // adapter.
            RankingAdapter.this.showProfile.invoke(playerItem.getId(), holder.getView().getContext());
         }
      });
   }

   public int getItemCount() {
      // Reads the list size on each call, so the count follows the list's current contents.
      return this.players.size();
   }

   public void onBindViewHolder(RankingAdapter.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      PlayerScore playerItem = this.players.get(position);
      // Colors and drawables for the row are resolved against the row view's own context.
      Context context = holder.getView().getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      (new PlayerItemBinder(context, playerItem, position, this.playerCredentials)).bind(holder);
      this.bindAvatar(holder, playerItem);
   }

   public RankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because the RecyclerView attaches the row itself, and the parent is
      // passed only so the layout parameters are resolved.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classic_tournament_player_item, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new RankingAdapter.ViewHolder(view);
   }

   /**
    * Looks up each child view once by id when the row is created, so binding only has to set
    * values.
    */
   public static final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
      private final AvatarView avatar;
      private final ImageView countryFlag;
      private final TextView countryText;
      private final ImageView medalIcon;
      private final View playerContainer;
      private final TextView position;
      private final TextView score;
      private final TextView username;
      /**
       * Root of the inflated row, used for the background color and as the source of the context.
       */
      private final View view;

      public ViewHolder(View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
         View child = view.findViewById(R.id.playerContainer);
         // Each lookup is null-checked and then cast, so a layout missing one of these ids fails
         // here when the row is created rather than later during binding.
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.playerContainer)");
         this.playerContainer = child;
         child = this.view.findViewById(R.id.medalIcon);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.medalIcon)");
         this.medalIcon = (ImageView)child;
         child = this.view.findViewById(R.id.positionText);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.positionText)");
         this.position = (TextView)child;
         child = this.view.findViewById(R.id.avatarView);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.avatarView)");
         this.avatar = (AvatarView)child;
         child = this.view.findViewById(R.id.usernameText);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.usernameText)");
         this.username = (TextView)child;
         child = this.view.findViewById(R.id.countryFlag);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.countryFlag)");
         this.countryFlag = (ImageView)child;
         child = this.view.findViewById(R.id.countryText);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.countryText)");
         this.countryText = (TextView)child;
         child = this.view.findViewById(R.id.scoreText);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.scoreText)");
         this.score = (TextView)child;
      }

      public final AvatarView getAvatar() {
         return this.avatar;
      }

      public final ImageView getCountryFlag() {
         return this.countryFlag;
      }

      public final TextView getCountryText() {
         return this.countryText;
      }

      public final ImageView getMedalIcon() {
         return this.medalIcon;
      }

      public final View getPlayerContainer() {
         return this.playerContainer;
      }

      public final TextView getPositionText() {
         return this.position;
      }

      public final TextView getScore() {
         return this.score;
      }

      public final TextView getUsername() {
         return this.username;
      }

      public final View getView() {
         return this.view;
      }
   }
}
