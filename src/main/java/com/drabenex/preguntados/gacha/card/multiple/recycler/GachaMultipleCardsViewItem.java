/*
 * Binds one gacha card to a list row: a background chosen by rarity, the display name, the large
 * image, the boost value, a "new" label and an optional click listener, then slides the row in
 * from the top. The holder looks up its child views once, and bind writes them again on each call
 * because RecyclerView reuses holders for other rows.
 */
package com.drabenex.preguntados.gacha.card.multiple.recycler;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionBoostView;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.widget.RotatedCustomFontTextView;

public class GachaMultipleCardsViewItem<T extends RecyclerView.ViewHolder> implements RecyclerViewItem<GachaMultipleCardsViewItem.ViewHolder> {

    private GachaCardDTO mCard;
    private View.OnClickListener mCardClickListener;
    private GachaResourceProvider mGachaResourceProvider;
    /**
     * Highest adapter position at which this item has animated; it starts at -1 so the first bind
     * at any valid position animates.
     */
    private int mLastPosition = -1;

    @Override
    public int getItemViewType() {
        // Always 0, matching the factory, which builds the same holder for any view type.
        return 0;
    }

    @Override
    public void bind(ViewHolder holder) {
        Context context = holder.itemView.getContext();
        holder.mBackgroundImage.setImageDrawable(context.getResources().getDrawable(mCard.getRarity().getSmallCardBackground()));
        bindTitle(context, holder);
        holder.mCardImage.load(mCard, CardSize.LARGE);
        holder.mGachaBoostView.setBoost(mCard.getBoost());
        configureAccessibility(holder);

        // Both branches set visibility so that a reused holder does not keep the label from a
        // previous card.
        if (mCard.isNew()) {
            holder.mNewCardText.setVisibility(View.VISIBLE);
        } else {
            holder.mNewCardText.setVisibility(View.GONE);
        }

        if (mCardClickListener != null) {
            holder.itemView.setOnClickListener(mCardClickListener);
        }

        int adapterPosition = holder.getAdapterPosition();
        // The slide-in plays only when this item is bound at a position above the last one
        // recorded: a first bind at 3 animates and stores 3, while a rebind at 3 does not. A
        // holder with no position (-1) never animates.
        if (adapterPosition > mLastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.gacha_card_slide_in_from_top);
            animation.setFillAfter(true);
            holder.itemView.startAnimation(animation);
            mLastPosition = adapterPosition;
        }
    }

    public GachaMultipleCardsViewItem(Context context, GachaCardDTO card, View.OnClickListener cardClickListener) {
        mCard = card;
        mCardClickListener = cardClickListener;
        // Each item builds its own resource provider from the given context, and uses it to look
        // up the card name.
        mGachaResourceProvider = new GachaResourceProvider(context);
    }

    private void bindTitle(Context context, ViewHolder viewHolder) {
        viewHolder.mTitle.setText(mGachaResourceProvider.getCardName(mCard));
    }

    private void configureAccessibility(ViewHolder viewHolder) {
        // A new delegate replaces the previous one on every bind. It reads the title when the
        // event is built, adds it with ". " appended, and returns false.
        ViewCompat.setAccessibilityDelegate(viewHolder.mTitle, new AccessibilityDelegateCompat(){
            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                event.getText().add(viewHolder.mTitle.getText().toString() + ". ");
                return false;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mBackgroundImage;
        GachaCardImageView mCardImage;
        TextView mTitle;
        GachaCardDescriptionBoostView mGachaBoostView;
        RelativeLayout mBoostContainer;
        RotatedCustomFontTextView mNewCardText;

        ViewHolder(View itemView) {
            super(itemView);
            mBackgroundImage = itemView.findViewById(R.id.gacha_card_description_background);
            mCardImage = itemView.findViewById(R.id.gacha_card_description_image);
            mTitle = itemView.findViewById(R.id.gacha_card_description_title);
            mGachaBoostView = itemView.findViewById(R.id.gacha_boost_view);
            mBoostContainer = itemView.findViewById(R.id.gacha_card_description_boost);
            mNewCardText = itemView.findViewById(R.id.gacha_card_description_new);
        }
    }
}
