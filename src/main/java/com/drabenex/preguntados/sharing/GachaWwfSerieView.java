/*
 * Shows a gacha series on a WWF card background: the constructor inflates the series layout into
 * this view and keeps its main container, and the background hook paints that container before
 * running the parent's handling.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.pro.R;

public class GachaWwfSerieView extends GachaSerieView {

    private RelativeLayout mainView;

    public static GachaWwfSerieView getInstance(Context context, GachaSerieDTO gachaSerieDTO, IGachaSerieViewListener listener) {
        return new GachaWwfSerieView(context, gachaSerieDTO, listener);
    }

    protected GachaWwfSerieView(Context context, GachaSerieDTO serie, IGachaSerieViewListener listener) {
        super(context, serie, listener);
        inflateView();
    }

    private void inflateView() {
        // Inflating with this view as root attaches the layout to it, so the lookup below searches
        // the newly added children.
        View rootView = inflate(getContext(), R.layout.view_share_gacha_serie, this);
        mainView = (RelativeLayout) rootView.findViewById(R.id.share_gacha_main_view);
    }

    @Override
    protected void applyWwfBackground(){
        mainView.setBackgroundDrawable(getResources().getDrawable(R.drawable.wwf_card));
        super.applyWwfBackground();
    }

}
