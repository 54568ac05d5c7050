/*
 * Describes one winner row and the views that display it. WinnerItem holds the name, Facebook id
 * and reward, all of which must be non-null at construction; WinnerAdapter treats a blank id as no
 * id. The nested ViewHolder looks up the name, reward, avatar and coin views once when a row is
 * created, so WinnerAdapter can refill them on every bind without searching the layout again.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.jvm.internal.Intrinsics;

public final class WinnerItem {
    private final String name;
    private final String facebookId;
    private final Reward reward;

    public final String getName() {
        return this.name;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final Reward getReward() {
        return this.reward;
    }

    public WinnerItem(String name, String facebookId, Reward reward) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // A winner without a Facebook id must be given an empty or blank string, because null is
        // rejected here.
        Intrinsics.checkParameterIsNotNull(facebookId, "facebookId");
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        this.name = name;
        this.facebookId = facebookId;
        this.reward = reward;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView winnerNameTextView;
        private final TextView winnerRewardTextView;
        private final AvatarView winnerAvatarView;
        private final ImageView coinImageView;

        public final TextView getWinnerNameTextView() {
            return this.winnerNameTextView;
        }

        public final TextView getWinnerRewardTextView() {
            return this.winnerRewardTextView;
        }

        public final AvatarView getWinnerAvatarView() {
            return this.winnerAvatarView;
        }

        public final ImageView getCoinImageView() {
            return this.coinImageView;
        }

        public ViewHolder(View view) {
            // Java requires super first, so the view reaches RecyclerView.ViewHolder before the
            // null check below runs.
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Each lookup is checked for null and then cast, so a row layout missing one of these
            // ids fails here, when the holder is created, rather than later during binding.
            View child = view.findViewById(R.id.winner_name);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.winner_name)");
            this.winnerNameTextView = (TextView)child;
            child = view.findViewById(R.id.winner_reward_text_view);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.winner_reward_text_view)");
            this.winnerRewardTextView = (TextView)child;
            child = view.findViewById(R.id.winner_avatar_view);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.winner_avatar_view)");
            this.winnerAvatarView = (AvatarView)child;
            child = view.findViewById(R.id.winner_coin_image_view);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.winner_coin_image_view)");
            this.coinImageView = (ImageView)child;
        }
    }
}
