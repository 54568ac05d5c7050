/*
 * Header for one card series: it shows the series name as title and spoken description, and a
 * share button that is visible only once the series is complete. Tapping share builds a series
 * share view with this as its listener; when that view reports it is ready, it is shared through
 * the adapter made in the constructor under the "gacha_series" content tag.
 */
package com.drabenex.preguntados.ui.gacha.album.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.sharing.GachaSerieView;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;

public class GachaAlbumListSectionView extends RelativeLayout implements GachaSerieView.IGachaSerieViewListener {

    private GachaSerieDTO serie;
    private TextView title;
    private GachaResourceProvider resourceProvider;
    protected GachaManager gachaManager;
    private ImageView shareButton;

    private ShareServiceAdapter shareServiceAdapter;

    public GachaAlbumListSectionView(Context context) {
        super(context);
        this.shareServiceAdapter = ShareServiceAdapterFactory.create(context);
        gachaManager = GachaFactory.getGachaManager();
        initViews(context);
    }

    private void initViews(final Context context) {
        RelativeLayout.inflate(context, R.layout.list_item_gacha_album_section, this);
        title = findViewById(com.facebook.R.id.title);
        shareButton = findViewById(R.id.section_share);
        // The serie field is read when the tap happens, so bind must have run before the button is
        // used.
        shareButton.setOnClickListener(v -> new GachaSerieView(getContext(), serie, this));

        resourceProvider = new GachaResourceProvider(context);
    }

    public void bind(GachaSerieDTO serie) {
        this.serie = serie;
        title.setText(resourceProvider.getSerieName(serie));
        refreshAccessibility();

        // INVISIBLE keeps the button's space in the layout for an incomplete series.
        if (gachaManager.isSerieComplete(serie)) {
            shareButton.setVisibility(VISIBLE);
        } else {
            shareButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onViewReadyToShare(ShareView shareView) {
        shareServiceAdapter.share(shareView, new ShareContent("gacha_series"));
    }

    /**
     * The header becomes focusable and its description is the series label, a space, and the
     * series name already set as title by bind.
     */
    private void refreshAccessibility() {
        setFocusable(true);
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setImportantForAccessibility(title, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        setContentDescription(getResources().getString(R.string.serie) + " " + resourceProvider.getSerieName(serie));
    }
}
