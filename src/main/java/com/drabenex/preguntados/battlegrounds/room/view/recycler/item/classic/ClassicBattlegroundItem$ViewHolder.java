/*
 * View holder for the classic house battleground row, which looks up its price, reward, image and
 * free-label views once.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.classic;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

public class ClassicBattlegroundItem$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so ClassicBattlegroundItem, in the same package, can set them
     * directly while binding.
     */
    TextView priceText;
    TextView rewardText;
    ImageView backgroundImage;
    View playPriceContainer;
    TextView noPriceText;

    public ClassicBattlegroundItem$ViewHolder(View itemView) {
        super(itemView);
        priceText = itemView.findViewById(R.id.battle_price);
        rewardText = itemView.findViewById(R.id.battle_reward);
        backgroundImage = itemView.findViewById(R.id.battleground_image);
        playPriceContainer = itemView.findViewById(R.id.play_price_container);
        noPriceText = itemView.findViewById(R.id.no_price_text_view);
    }
}
