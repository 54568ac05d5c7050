/*
 * Binds a prize card in the album by loading a small envelope image into the holder's icon. The
 * image depends on whether the card is obtained, and the item is labelled as a prize card for
 * accessibility.
 */
package com.drabenex.preguntados.profile.tabs.album;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

class PrizeAlbumItem extends ProfileUserAlbumItem {

    PrizeAlbumItem(@NonNull Context context, @NonNull GachaCardDTO gachaCard) {
        super(context, gachaCard);
    }

    @Override
    public void bindSuper(ViewHolder holder) {
        loadEnvelope(holder.gachaIcon, isObtained(), CardSize.SMALL);
        Resources resources = holder.gachaIcon.getContext().getResources();
        // The icon carries no text, so the content description is what lets a screen reader
        // announce it as a prize card.
        holder.itemView.setContentDescription(resources.getString(R.string.prize_card));
    }
}
