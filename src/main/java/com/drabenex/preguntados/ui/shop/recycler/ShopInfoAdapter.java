/*
 * Passes the shop info view factory to the shared base recycler adapter.
 */
package com.drabenex.preguntados.ui.shop.recycler;

import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter;

public class ShopInfoAdapter extends BaseRecyclerViewAdapter {

    public ShopInfoAdapter(ShopInfoViewfactory shopInfoViewfactory) {
        super(shopInfoViewfactory);
    }

}
