/*
 * Gallery fragment that paints its tab bar and toolbar with a color passed as a resource id in its
 * arguments. Each factory takes the argument bundle built by the matching base-class factory and
 * adds the color to it, so inherited settings are kept. The color is resolved to a color int in
 * onCreate and applied in onViewCreated, which the fragment lifecycle runs later.
 */
package com.drabenex.preguntados.ui.questionsfactory.gallery;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.triviacommon.gallery.GalleryFragment;

public class PreguntadosGalleryFragment extends GalleryFragment {

    private static final String BACKGROUND_COLOR = "background_color";

    public static PreguntadosGalleryFragment newInstanceCameraGallery(@ColorRes int backgroundColor) {
        PreguntadosGalleryFragment fragment = new PreguntadosGalleryFragment();
        // Used only to obtain the base camera-gallery arguments; the temporary fragment itself is
        // discarded.
        GalleryFragment tmpFragment = GalleryFragment.newInstanceCameraGallery(false, false);
        Bundle bundle = tmpFragment.getArguments();
        bundle.putInt(BACKGROUND_COLOR, backgroundColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GalleryFragment newInstanceOnlyGallery(@ColorRes int backgroundColor) {
        PreguntadosGalleryFragment fragment = new PreguntadosGalleryFragment();
        GalleryFragment tmpFragment = GalleryFragment.newInstanceOnlyGallery(false);
        Bundle bundle = tmpFragment.getArguments();
        bundle.putInt(BACKGROUND_COLOR, backgroundColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds a resolved color int, not a resource id; it is valid only after readBackgroundColor
     * has run in onCreate.
     */
    private
    @ColorInt
    int mBackgroundColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readBackgroundColor();
    }

    /**
     * Missing arguments or a missing key both fall back to aqua, so a color is always resolved.
     * getContext is read here, during onCreate.
     */
    private void readBackgroundColor() {
        Bundle bundle = getArguments();
        @ColorRes int colorRes = R.color.aqua;
        if (bundle != null) {
            colorRes = bundle.getInt(BACKGROUND_COLOR, R.color.aqua);
        }
        mBackgroundColor = ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views must exist in the inherited layout; the lookups are not null-checked.
        view.findViewById(R.id.tab_layout).setBackgroundColor(mBackgroundColor);
        view.findViewById(R.id.base_toolbar).setBackgroundColor(mBackgroundColor);
    }
}
