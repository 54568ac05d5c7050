/*
 * One album grid cell for a gacha card. bind clears the holder's image, then sends super cards to
 * bindSuper and all other cards to bindDefault. Each path loads a small card image or an envelope
 * into the holder's GachaCardImageView and sets an accessibility description. bindSuper,
 * isObtained and loadEnvelope can be overridden, so a subclass can change how super cards look
 * while bindDefault stays final.
 */
package com.drabenex.preguntados.profile.tabs.album;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;

public class ProfileUserAlbumItem implements RecyclerViewItem<ProfileUserAlbumItem.ViewHolder> {

    protected Context mContext;
    private final GachaCardDTO mGachaCard;
    private final GachaResourceProvider mGachaResourceProvider;

    /**
     * Holder for the grid cell; it looks up the gacha_icon view once, when the holder is created,
     * so bind does not need to search for it again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GachaCardImageView gachaIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            gachaIcon = (GachaCardImageView) itemView.findViewById(R.id.gacha_icon);
        }
    }

    public ProfileUserAlbumItem(@NonNull Context context, @NonNull GachaCardDTO gachaCard) {
        mContext = context;
        mGachaCard = gachaCard;
        mGachaResourceProvider = new GachaResourceProvider(context);
    }


    @Override
    public int getItemViewType() {
        return AlbumViewFactory.VIEW_TYPE_ALBUM_GRID_CARD;
    }

    private boolean isSuperCard() {
        return mGachaCard.getType().equals(GachaCardType.SUPER);
    }

    @Override
    public void bind(ViewHolder holder) {
        // Holders are recycled, so the previous card's drawable is cleared before the new image
        // loads.
        holder.gachaIcon.setImageDrawable(null);
        holder.itemView.setClickable(true);

        if (isSuperCard()) {
            bindSuper(holder);
        } else {
            bindDefault(holder);
        }
    }

    public final void bindDefault(ViewHolder holder) {
        loadCardImage(mGachaCard, holder.gachaIcon, CardSize.SMALL);
        setCardDescription(holder.gachaIcon.getContext(), holder);
    }

    public final void loadCardImage(GachaCardDTO gachaCard, GachaCardImageView target, CardSize cardSize) {
        target.load(gachaCard, cardSize);
    }

    /**
     * Builds the spoken label from the lowercased card name and adds a comma and the blocked
     * string only for NOT_OBTAINED; a card named Owl that is not obtained reads "owl, " followed
     * by the blocked text.
     */
    public final void setCardDescription(Context context, ProfileUserAlbumItem.ViewHolder holder) {
        StringBuilder contentDescription = new StringBuilder();

        contentDescription.append(mGachaResourceProvider.getCardName(mGachaCard).toLowerCase());
        if (mGachaCard.getStatus() == GachaCardStatus.NOT_OBTAINED) {
            contentDescription.append(", ");
            contentDescription.append(context.getResources().getString(R.string.blocked));
        }

        holder.itemView.setContentDescription(contentDescription.toString());
    }

    public void bindSuper(ViewHolder holder) {

        // An obtained super card shows its real image and name; otherwise a closed envelope
        // labelled as a prize card hides it.
        if (isObtained()) {
            loadCardImage(mGachaCard, holder.gachaIcon, CardSize.SMALL);
            setCardDescription(holder.itemView.getContext(), holder);
        } else {
            loadEnvelope(holder.gachaIcon, false, CardSize.SMALL);
            holder.itemView.setContentDescription(holder.gachaIcon.getContext().getResources().getString(R.string.prize_card));
        }

    }

    /**
     * True only for status OBTAINED; every other status counts as not obtained here.
     */
    public boolean isObtained() {
        return mGachaCard.getStatus().equals(GachaCardStatus.OBTAINED);
    }

    public void loadEnvelope(GachaCardImageView target, boolean opened, CardSize cardSize) {
        if (opened) {
            target.loadOpenEnvelope(cardSize);
        } else {
            target.loadClosedEnvelope(cardSize);
        }
    }
}
