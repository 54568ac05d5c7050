/*
 * A list row for a shop section header. bind picks the title string and a light background colour
 * from the header type, then gives the row a top margin. Its view type ties it to the header
 * ViewHolder that ShopInfoViewfactory creates.
 */
package com.drabenex.preguntados.ui.shop.recycler;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.tools.widget.CustomFontTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShopInfoHeaderItem implements RecyclerViewItem<ShopInfoHeaderItem.ViewHolder> {

    /**
     * Holds the two header type strings the constructor accepts; Type is the marker annotation for
     * parameters and fields that carry one.
     */
    public static class ShopInfoHeaderType {
        public static final String ITEMS_HEADER = "ITEMS_HEADER";
        public static final String POWER_UPS_HEADER = "POWER_UPS_HEADER";

        @Retention(RetentionPolicy.RUNTIME)
        public @interface Type {
        }
    }

    private
    @ShopInfoHeaderType.Type
    String mHeaderType;
    private Context mContext;

    public ShopInfoHeaderItem(Context context, @ShopInfoHeaderType.Type String headerType) {
        mContext = context;
        mHeaderType = headerType;
    }

    @Override
    public int getItemViewType() {
        return ShopInfoViewfactory.SHOP_INFO_HEADER_TYPE;
    }

    @Override
    public void bind(ViewHolder holder) {
        // ITEMS_HEADER gets the plural item title on light green, and every other value gets the
        // power-up title on light blue.
        if (ShopInfoHeaderType.ITEMS_HEADER == mHeaderType) {
            holder.mHeaderTitle.setText(mContext.getString(R.string.shop_item_plural));
            holder.mLayout.setBackgroundResource(R.color.greenLight);
        } else {
            holder.mHeaderTitle.setText(mContext.getString(R.string.trivia_powerup_plural));
            holder.mLayout.setBackgroundResource(R.color.blueLight);
        }

        // The cast needs the row's layout params to be RecyclerView.LayoutParams. That holds when
        // the view was inflated against the RecyclerView parent, as the factory does.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mLayout.getLayoutParams();
        params.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.distance_16dp), 0, 0);

        holder.mLayout.setLayoutParams(params);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextView mHeaderTitle;
        RelativeLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            mHeaderTitle = itemView.findViewById(R.id.shop_info_header_title);
            mLayout = itemView.findViewById(R.id.shop_info_header_layout);
        }

    }
}
