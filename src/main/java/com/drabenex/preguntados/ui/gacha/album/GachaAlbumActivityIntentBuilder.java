package com.drabenex.preguntados.ui.gacha.album;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Builds the intents of GachaAlbumActivity_ (the builder that AndroidAnnotations generates beside it; it takes no
 * extras).
 */
public class GachaAlbumActivityIntentBuilder extends ActivityIntentBuilder<GachaAlbumActivityIntentBuilder> {

    public GachaAlbumActivityIntentBuilder(Context context) {
        super(context, GachaAlbumActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an activity can receive a result; a plain context just starts the album.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
