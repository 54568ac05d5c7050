/*
 * Downloads question images with Glide, and can also only warm Glide's cache for them. Downloads
 * go into a single shared SimpleTarget, whose callbacks report to one listener field. Each call
 * overwrites the shared mImageUrl, mMediaDownloadListener and isLoading. Because of this, a new
 * download must set the listener before it starts. Each image URL comes from
 * PreguntadosUrlGenerator, and a fixed cache signature is applied to both cached and downloaded
 * images.
 */
package com.drabenex.preguntados.mediadownloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.SpinDTO;
import com.drabenex.preguntados.datasource.dto.SpinQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.utils.Logger;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.signature.ObjectKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public class GlideImagesDownloader implements PreguntadosImagesDownloader {

    public static final int PRELOAD_CACHE = 0;
    public static final int DOWNLOAD = 1;

    public static final String TAG = GlideImagesDownloader.class.getSimpleName();
    /**
     * Wrapped in an ObjectKey signature on every request, so cached and downloaded loads share
     * cache entries. Changing the value makes earlier entries unreachable.
     */
    private final String mCacheVersion = "1.0";

    private String mImageUrl;
    private IMediaDownloadListener mMediaDownloadListener;
    private final PreguntadosUrlGenerator urlGenerator;
    /**
     * Set true when downloadImage starts, and false on failure, on success or in cancel.
     */
    private boolean isLoading = false;
    private final Context context;

    public GlideImagesDownloader(Context context) {
        // Keeps the application context, so Glide requests follow the application lifecycle rather
        // than an activity's.
        this.context = context.getApplicationContext();
        urlGenerator = new PreguntadosUrlGenerator(this.context);
    }

    @Override
    public void downloadFrom(DownloadableMedia downloadableMedia, IMediaDownloadListener mediaDownloadListener) {
        // The listener is replaced only when there is media, so calls with nothing to download
        // leave the previous listener in place.
        if(downloadableMedia.haveMediaToDownload()){
            mMediaDownloadListener = mediaDownloadListener;
            downloadableMedia.downloadMediaWith(this);
        }
    }

    @Override
    public void downloadFromGameDto(GameDTO gameDto) {
        processGameSpins(DOWNLOAD, gameDto);
    }

    @Override
    public void downloadFromQuestionDto(QuestionDTO questionDTO) {
        downloadImage(urlGenerator.generateUrlFrom(questionDTO));
    }

    @Override
    public void downloadFromUrl(String imageUrl, IMediaDownloadListener listener) {
        mMediaDownloadListener = listener;
        downloadImage(imageUrl);
    }

    @IntDef({PRELOAD_CACHE, DOWNLOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadPolicy { }

    /**
     * Shared by every downloadImage call. Loading into the same target again makes Glide drop the
     * earlier request on it, so only the latest download reports back.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            Logger.d(TAG,"Comienza la descarga de la imagen con url: " + mImageUrl);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            Logger.d(TAG, "Falló la descarga de la imagen");
            // The listener is notified before isLoading is reset, so while the callback runs
            // isLoading() still reports true.
            mMediaDownloadListener.onMediaDownloadFailure();
            isLoading = false;
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Logger.d(TAG, "Imagen " + mImageUrl + " descargada");
            mMediaDownloadListener.onImageDownloadSuccess(resource);
            isLoading = false;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
            Logger.d(TAG, "clear del target");
        }
    };

    @Override
    public void cancel() {
        // The clear is posted to a Handler on the calling thread's Looper, so it runs later.
        // isLoading becomes false right away.
        new Handler().post(() -> clearTarget());
        Logger.d(TAG,"Descarga cancelada");
        isLoading = false;
    }

    @Override
    public void preloadFrom(DownloadableMedia downloadableMedia) {
        if(downloadableMedia.haveMediaToDownload()){
            downloadableMedia.preloadMediaWith(this);
        }
    }

    @Override
    public void preloadFromGameDto(GameDTO gameDto) {
        processGameSpins(PRELOAD_CACHE, gameDto);
    }

    @Override
    public void preloadFromQuestionDto(QuestionDTO questionDTO) {
        loadIntoCache(urlGenerator.generateUrlFrom(questionDTO));
    }

    /**
     * Every spin question is visited in three variants: main, backup and power-up. Null variants
     * and non-image questions are skipped in processQuestionMedia.
     */
    public final void processGameSpins(@DownloadPolicy int downloadPolicy, GameDTO gameDTO) {
        if (gameDTO != null && gameDTO.getSpinsData() != null) {
            for (SpinDTO spinDTO : gameDTO.getSpinsData().getSpins()) {
                for (SpinQuestionDTO spinQuestionDTO : spinDTO.getQuestions()) {
                    processQuestionMedia(spinQuestionDTO.getQuestion(), downloadPolicy);
                    processQuestionMedia(spinQuestionDTO.getBackupQuestion(), downloadPolicy);
                    processQuestionMedia(spinQuestionDTO.getPowerupQuestion(), downloadPolicy);
                }
            }
        }
    }

    public final void processQuestionMedia(@Nullable QuestionDTO questionDTO, @DownloadPolicy int downloadPolicy) {
        if (questionDTO != null && QuestionType.IMAGE.equals(questionDTO.getQuestionType())) {
            final String imageUrl = urlGenerator.generateUrlFrom(questionDTO);
            // PRELOAD_CACHE only warms the cache. DOWNLOAD warms the cache and also loads into the
            // shared target, which notifies the current listener.
            if (downloadPolicy == PRELOAD_CACHE) {
                loadIntoCache(imageUrl);
            } else {
                loadIntoCache(imageUrl);
                downloadImage(imageUrl);
            }
        }
    }

    /**
     * Calls onMediaDownloadStarted on the stored listener before the request starts.
     */
    public final void downloadImage(String imageUrl) {
        this.mImageUrl = imageUrl;
        isLoading = true;
        mMediaDownloadListener.onMediaDownloadStarted();
        final ObjectKey signature = new ObjectKey(mCacheVersion);
        // Both listener methods return false, so Glide goes on to call the target's own callbacks.
        com.bumptech.glide.Glide.with(context).asBitmap().load(imageUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).apply(com.bumptech.glide.request.RequestOptions.signatureOf(signature)).into(target);
    }

    /**
     * Uses preload(), which fetches into Glide's cache without any target or listener callbacks.
     */
    public void loadIntoCache(String imageUrl) {
        this.mImageUrl = imageUrl;
        ObjectKey signature = new ObjectKey(mCacheVersion);
        com.bumptech.glide.Glide.with(context).asBitmap().load(imageUrl)
            .apply(com.bumptech.glide.request.RequestOptions.signatureOf(signature)).preload();
        Logger.d(TAG, "Imagen " + imageUrl + " cargada en caché");
    }

    public final void clearTarget(){
        com.bumptech.glide.Glide.with(context).clear(target);
    }

    public boolean isLoading(){
        return isLoading;
    }
}
