/*
 * Album cell for someone else's profile that changes only how super cards bind; other cards still
 * go through the parent's final bindDefault.
 */
package com.drabenex.preguntados.profile.tabs.album;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public class OtherUserAlbumItem extends ProfileUserAlbumItem {

    public OtherUserAlbumItem(@NonNull Context context, @NonNull GachaCardDTO gachaCard) {
        super(context, gachaCard);
    }

    @Override
    public void bindSuper(ViewHolder holder) {
        // Shows an open envelope when the card is obtained and a closed one otherwise, so the card
        // image itself is never loaded.
        loadEnvelope(holder.gachaIcon, isObtained(), CardSize.SMALL);
        holder.itemView.setContentDescription(holder.gachaIcon.getContext().getResources().getString(R.string.prize_card));
    }
}
