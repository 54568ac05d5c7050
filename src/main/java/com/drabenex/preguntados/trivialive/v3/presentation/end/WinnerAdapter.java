/*
 * Binds a fixed list of winners to RecyclerView rows. Each row layout is inflated into a
 * WinnerItem.ViewHolder. Binding fills in the name, the reward text formatted by
 * toRewardAmountFormat, the avatar, and a coin icon whose visibility follows the reward type. The
 * item count is the size of the list.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.MoneyExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WinnerAdapter extends RecyclerView.Adapter<WinnerItem.ViewHolder> {
    private final List<WinnerItem> winners;

    @Override
    public com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerItem.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trivia_live_v3_view_winner_list_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerItem.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerItem.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        WinnerItem item = this.winners.get(position);
        holder.getWinnerNameTextView().setText(item.getName());
        holder.getWinnerRewardTextView().setText(MoneyExtensionsKt.toRewardAmountFormat(item.getReward()));
        // A Facebook id that is empty or only spaces is passed to showAvatar as null, with the
        // name still supplied.
        if (!StringsKt.isBlank(item.getFacebookId())) {
            holder.getWinnerAvatarView().showAvatar(item.getFacebookId(), item.getName());
        } else {
            holder.getWinnerAvatarView().showAvatar(null, item.getName());
        }

        // This runs on every bind because a recycled holder keeps the visibility set for its
        // previous item.
        this.updateCoinVisibility(item, holder);
    }

    private final void updateCoinVisibility(WinnerItem item, WinnerItem.ViewHolder holder) {
        // COINS shows the coin and MONEY hides it; any other reward type leaves whatever
        // visibility the recycled holder already had.
        switch (item.getReward().getType()) {
            case COINS:
                // For money rewards the coin takes no
                // space.
                holder.getCoinImageView().setVisibility(View.VISIBLE);
                break;
            case MONEY:
                holder.getCoinImageView().setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return this.winners.size();
    }

    public WinnerAdapter(List<WinnerItem> winners) {
        Intrinsics.checkParameterIsNotNull(winners, "winners");
        // The list is kept by reference, not copied.
        this.winners = winners;
    }
}
