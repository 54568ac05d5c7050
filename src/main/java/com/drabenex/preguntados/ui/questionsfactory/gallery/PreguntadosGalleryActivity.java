/*
 * Launches a picture-picking gallery screen tinted with a caller-chosen color resource. The public
 * factories build an intent with three boolean flags, then add the color to its extras. When the
 * activity starts, createMainFragment reads those extras back and picks the camera or gallery-only
 * fragment. It also recolors the status bar, defaulting to aqua when the intent carries no extras.
 */
package com.drabenex.preguntados.ui.questionsfactory.gallery;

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

    private static final String BACKGROUND_COLOR = "background_color";

    /**
     * Requires the intent to already hold extras, which createIntent guarantees by adding its
     * flags. Intent.getExtras returns a copy, so the edited bundle must be put back with putExtras
     * or the color would be lost.
     */
    @NonNull
    private static Intent putBackgroundColor(@ColorRes int backgroundColor, Intent intent) {
        Bundle extras = intent.getExtras();
        extras.putInt(BACKGROUND_COLOR, backgroundColor);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Only show_camera is read back in this class, to choose the fragment; the other two flags go
     * to the inherited gallery code through the extras.
     */
    protected static Intent createIntent(Context context, boolean onlyGallery, boolean showCamera, boolean recordVideo) {
        Intent intent = new Intent(context, PreguntadosGalleryActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("select_background", onlyGallery);
        intent.putExtra("can_record_video", recordVideo);
        return intent;
    }

    public static Intent getGalleryIntent(Context context, @ColorRes int backgroundColor) {
        Intent intent = createIntent(context, false, false, false);
        return putBackgroundColor(backgroundColor, intent);
    }

    public static Intent getGalleryWithCameraIntent(Context context, @ColorRes int backgroundColor) {
        Intent intent = createIntent(context, false, true, false);
        return putBackgroundColor(backgroundColor, intent);
    }

    @Override
    public Fragment createMainFragment() {
        Bundle bundle = getIntent().getExtras();
        @ColorRes int backgroundColor;
        GalleryFragment fragment;
        if (bundle != null) {
            backgroundColor = bundle.getInt(BACKGROUND_COLOR);
            // A true show_camera flag, as set by getGalleryWithCameraIntent, yields the camera
            // gallery; getGalleryIntent leaves it false, giving the gallery-only fragment.
            fragment = bundle.getBoolean("show_camera", false) ? PreguntadosGalleryFragment.newInstanceCameraGallery(backgroundColor) :
                    PreguntadosGalleryFragment.newInstanceOnlyGallery(backgroundColor);

        } else {
            backgroundColor = R.color.aqua;
            fragment = PreguntadosGalleryFragment.newInstanceOnlyGallery(R.color.aqua);
        }
        // The status bar takes the same color resource passed to the fragment, so both match.
        StatusBarUtils.changeStatusBarColor(this, backgroundColor);
        return fragment;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.select_an_image).toUpperCase();
    }
}
