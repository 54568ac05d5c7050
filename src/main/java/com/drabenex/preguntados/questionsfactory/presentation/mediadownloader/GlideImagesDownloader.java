/*
 * Loads question images through Glide as bitmaps, choosing each URL with PreguntadosUrlGenerator.
 * downloadFrom and preloadFrom ask a DownloadableMedia whether it has media and, if so, let it
 * call back the matching DTO method. That method generates a URL and either loads it into the
 * shared target or preloads it into Glide's cache. The listener stored by downloadFrom or
 * downloadFromUrl is state shared with the target's callbacks, so it must be set before a
 * non-preload load starts; preloads never use it. Both paths add the same signature, so a
 * preloaded bitmap is reused by a later download of the same URL.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mediadownloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GlideImagesDownloader implements PreguntadosImagesDownloader {

    public static final String TAG = "GlideImagesDownloader";
    public static final int PRELOAD_CACHE = 0;
    public static final int DOWNLOAD = 1;
    private Context mContext;
    /**
     * Mixed into every request's cache key; changing it makes earlier cached bitmaps miss, so they
     * are fetched again.
     */
    private String mCacheVersion = "1.0";
    private PreguntadosUrlGenerator mUrlGenerator;
    private String mImageUrl;
    /**
     * Set only by downloadFrom and downloadFromUrl and read by the target callbacks;
     * downloadFromQuestionDto and downloadFromUserFactoryTranslationStatDto rely on one already
     * stored, and a later call replaces it.
     */
    private MediaDownloadListener mMediaDownloadListener;
    private boolean isLoading = false;

    /**
     * One target is reused by every loadImage call; Glide clears the previous request on a target
     * when a new one is loaded into it, so a new download replaces a pending one.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            Logger.d(TAG, "Falló la descarga de la imagen");
            mMediaDownloadListener.onMediaDownloadFailure();
            isLoading = false;
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            mMediaDownloadListener.onMediaDownloadStarted();
            // isLoading becomes true here and returns to false on success, failure or cancel.
            isLoading = true;
            Logger.d(TAG, "Comienza la descarga de la imagen con url: " + mImageUrl);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Logger.d(TAG, "Imagen " + mImageUrl + " descargada");
            mMediaDownloadListener.onImageDownloadSuccess(resource);
            isLoading = false;
        }
    };

    public GlideImagesDownloader(Context context) {
        // Keeps the application context, so the downloader holds no reference to an Activity
        // passed in; the URL generator gets the original context to read the display size.
        mContext = context.getApplicationContext();
        mUrlGenerator = new PreguntadosUrlGenerator(context);
    }

    @Override
    public void downloadFrom(DownloadableMedia media, MediaDownloadListener mediaDownloadListener) {
        // When the media has nothing to download, the listener is not stored and no callback
        // fires.
        if (media.haveMediaToDownload()) {
            mMediaDownloadListener = mediaDownloadListener;
            media.downloadMediaWith(this);
        }
    }

    @Override
    public void downloadFromUrl(String url, MediaDownloadListener mediaDownloadListener) {
        mMediaDownloadListener = mediaDownloadListener;
        loadImage(url);
    }

    @Override
    public void preloadFrom(DownloadableMedia media) {
        if (media.haveMediaToDownload()) {
            media.preloadMediaWith(this);
        }
    }

    @Override
    public void downloadFromQuestionDto(QuestionDTO questionDTO) {
        loadImage(mUrlGenerator.generateUrlFrom(questionDTO));
    }

    @Override
    public void downloadFromUserFactoryTranslationStatDto(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO) {
        loadImage(mUrlGenerator.generateUrlFrom(userFactoryTranslationStatDTO));
    }

    @Override
    public void preloadFromQuestionDto(QuestionDTO questionDTO) {
        loadIntoCache(mUrlGenerator.generateUrlFrom(questionDTO));
    }

    @Override
    public void preloadFromUserFactoryTranslationStatDto(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO) {
        loadIntoCache(mUrlGenerator.generateUrlFrom(userFactoryTranslationStatDTO));
    }

    @Override
    public void cancel() {
        // new Handler() binds to the calling thread's Looper, so cancel must run on such a thread;
        // the clear runs on a later turn of that loop, while isLoading is reset at once.
        new Handler().post(() -> Glide.with(mContext).clear(target));
        Logger.d(TAG, "Descarga cancelada");
        isLoading = false;
    }

    public boolean isLoading() {
        return isLoading;
    }

    private void loadImage(String url) {
        mImageUrl = url;
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(RequestOptions.signatureOf(new ObjectKey(mCacheVersion)))
                .into(target);
    }

    public void loadIntoCache(String url) {
        mImageUrl = url;
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.signatureOf(new ObjectKey(mCacheVersion)))
                .preload();

        Logger.d(TAG, "Imagen cargada en caché");
    }

    /**
     * Lint-only constraint that limits annotated ints to PRELOAD_CACHE or DOWNLOAD.
     */
    @IntDef({PRELOAD_CACHE, DOWNLOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadPolicy {
    }
}
