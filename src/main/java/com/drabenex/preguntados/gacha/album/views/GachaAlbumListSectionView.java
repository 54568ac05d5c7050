/*
 * Album section header that shows a series name and, once the series is complete, a share button.
 * Tapping share builds a GachaSerieView for the bound series with this view as its listener. When
 * that view reports it is ready, the header passes it to the share service. bind must run before
 * share is tapped, because the click handler reads the series stored by bind.
 */
package com.drabenex.preguntados.gacha.album.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.sharing.GachaSerieView;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;

public class GachaAlbumListSectionView extends RelativeLayout implements GachaSerieView.IGachaSerieViewListener {

    private TextView title;
    private ImageView shareImageView;
    protected GachaManager gachaManager;
    private GachaSerieDTO serie;
    private GachaResourceProvider gachaResourceProvider;
    private ShareServiceAdapter shareServiceAdapter;

    public GachaAlbumListSectionView(Context context) {
        super(context);
        // The share adapter and the gacha manager are fetched once per view and reused for every
        // series bound to it.
        shareServiceAdapter = ShareServiceAdapterFactory.create(context);
        gachaManager = GachaFactory.getGachaManager();
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout.inflate(context, R.layout.list_item_gacha_album_section, this);
        this.title = (TextView) findViewById(com.facebook.R.id.title);
        this.shareImageView = (ImageView) findViewById(R.id.section_share);
        // The series is read when the button is tapped, so the share always uses the series most
        // recently bound.
        shareImageView.setOnClickListener(view -> new GachaSerieView(getContext(), serie, this));
        gachaResourceProvider = new GachaResourceProvider(context);
    }

    public void bind(GachaSerieDTO serie) {
        // The series is stored before updateAccessibility, because that method reads it for the
        // description.
        this.serie = serie;
        title.setText(gachaResourceProvider.getSerieName(serie));
        updateAccessibility();
        // Completion is checked on every bind. INVISIBLE keeps the button's space, so titles line
        // up across sections.
        if(gachaManager.isSerieComplete(serie)) {
            shareImageView.setVisibility(VISIBLE);
        }else {
            shareImageView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onViewReadyToShare(ShareView shareView) {
        shareServiceAdapter.share(shareView, new ShareContent("gacha_series"));
    }

    /**
     * The whole header becomes one focusable element described as the series label followed by its
     * name.
     */
    private void updateAccessibility() {
        setFocusable(true);
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setImportantForAccessibility(title, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        setContentDescription(getResources().getString(R.string.serie) + " " + gachaResourceProvider.getSerieName(serie));
    }
}
