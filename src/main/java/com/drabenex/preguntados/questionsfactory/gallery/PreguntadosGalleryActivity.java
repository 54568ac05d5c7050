/*
 * Builds launch intents for a gallery screen and, once launched, picks which gallery fragment to
 * show and tints the status bar. The public factories call createIntent for the boolean flags,
 * then putBackgroundColor to add a color resource id. createMainFragment reads those extras back:
 * show_camera selects the camera-enabled fragment, otherwise the gallery-only one, and the color
 * id goes to both the fragment and StatusBarUtils. With no extras it falls back to R.color.aqua.
 */
package com.drabenex.preguntados.questionsfactory.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.triviacommon.gallery.GalleryActivity;
import com.drabenex.triviacommon.gallery.GalleryFragment;

public class PreguntadosGalleryActivity extends GalleryActivity {

    /**
     * Extra key for the color resource id; the fragment reads its arguments under the same string.
     */
    private static final String BACKGROUND_COLOR = "background_color";

    public static Intent getGalleryIntent(Context context, @ColorRes int backgroundColor){
        Intent intent = createIntent(context, false, false, false);
        putBackgroundColor(backgroundColor, intent);
        return intent;
    }

    public static Intent getGalleryWithCameraIntent(Context context, @ColorRes int backgroundColor){
        Intent intent = createIntent(context, false, true, false);
        putBackgroundColor(backgroundColor, intent);
        return intent;
    }

    /**
     * All three flags are written unconditionally, so the intent always has a non-null extras
     * bundle afterwards.
     */
    protected static Intent createIntent(Context context, boolean selectBackground, boolean showCamera, boolean canRecordVideo){
        Intent intent = new Intent(context, PreguntadosGalleryActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("select_background", selectBackground);
        intent.putExtra("can_record_video", canRecordVideo);
        return intent;
    }

    @NonNull
    private static Intent putBackgroundColor(@ColorRes int backgroundColor, Intent intent) {
        Bundle extras = intent.getExtras();
        extras.putInt(BACKGROUND_COLOR, backgroundColor);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public Fragment createMainFragment() {
        Bundle extras = getIntent().getExtras();
        final int backgroundColor;
        final GalleryFragment fragment;
        if(extras != null) {
            backgroundColor = extras.getInt(BACKGROUND_COLOR);
            if (extras.getBoolean("show_camera", false)){
                fragment = PreguntadosGalleryFragment.newInstanceCameraGallery(backgroundColor);
            } else {
                fragment = PreguntadosGalleryFragment.newInstanceOnlyGallery(backgroundColor);
            }
        } else {
            // Reached only when the intent carries no extras at all.
            backgroundColor = R.color.aqua;
            fragment = PreguntadosGalleryFragment.newInstanceOnlyGallery(R.color.aqua);
        }
        StatusBarUtils.changeStatusBarColor(this, backgroundColor);
        return fragment;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.select_an_image).toUpperCase();
    }
}
