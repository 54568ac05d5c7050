/*
 * Base for album card entries: it holds the card data, context and listener, and turns a tap on a
 * bound row into one of two listener callbacks chosen by the card's type, status and animation
 * flag. Subclasses attach createClickListener from bind.
 */
package com.drabenex.preguntados.ui.gacha.album.items;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.ui.gacha.album.IGachaAlbumCardListener;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public abstract class GachaAlbumCardItem<T extends RecyclerView.ViewHolder> implements RecyclerViewItem<T> {

    protected IGachaAlbumCardListener listener;
    protected GachaCardDTO dto;
    protected Context context;

    protected GachaAlbumCardItem(Context context, GachaCardDTO dto, IGachaAlbumCardListener listener) {
        this.context = context;
        this.dto = dto;
        this.listener = listener;
    }

    /**
     * The position is read by the caller at bind time and passed unchanged to the callback.
     */
    protected View.OnClickListener createClickListener(final int adapterPosition) {
        return view -> handleCardClick(adapterPosition);
    }

    /**
     * A super card not yet obtained notifies only while showAnimation is set, and the flag is
     * cleared first, so a second tap does nothing and a later bind of that card no longer shakes
     * it; an obtained card notifies on every tap; an unobtained normal card is ignored.
     */
    private void handleCardClick(int adapterPosition) {
        if (isSuper() && !isObtained() && dto.showAnimation()) {
            dto.setShowAnimation(false);
            listener.onGachaNotObtainedSuperCardClick(dto, adapterPosition);
        } else if (isObtained()) {
            listener.onGachaObtainedCardClick(dto, adapterPosition);
        }
    }

    private boolean isObtained() {
        return GachaCardStatus.OBTAINED.equals(dto.getStatus());
    }

    private boolean isSuper() {
        return GachaCardType.SUPER.equals(dto.getType());
    }
}
