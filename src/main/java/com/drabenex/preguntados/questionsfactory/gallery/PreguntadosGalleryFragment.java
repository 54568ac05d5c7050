/*
 * Gallery fragment that recolors its tab bar and toolbar from a color resource id passed in its
 * arguments. Each factory builds a base GalleryFragment only to borrow its arguments bundle. It
 * adds the color id and attaches that bundle to a new instance of this subclass, discarding the
 * base instance. onCreate resolves the id into an actual color, and onViewCreated applies it,
 * relying on the lifecycle to call onCreate first.
 */
package com.drabenex.preguntados.questionsfactory.gallery;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.triviacommon.gallery.GalleryFragment;

public class PreguntadosGalleryFragment extends GalleryFragment {

    private static final String BACKGROUND_COLOR = "background_color";

    @ColorInt
    private int mBackgroundColor;

    private void loadBackgroundColor() {
        Bundle arguments = getArguments();
        int backgroundColor = R.color.aqua;
        if (arguments != null) {
            // Missing arguments and a missing key both fall back to aqua.
            backgroundColor = arguments.getInt(BACKGROUND_COLOR, R.color.aqua);
        }
        // Needs an attached context, which is available by the time onCreate runs.
        mBackgroundColor = ContextCompat.getColor(getContext(), backgroundColor);
    }

    public static PreguntadosGalleryFragment newInstanceCameraGallery(@ColorRes int backgroundColor){
        PreguntadosGalleryFragment fragment = new PreguntadosGalleryFragment();
        GalleryFragment fragmentBase = GalleryFragment.newInstanceCameraGallery(false, false);
        Bundle arguments = fragmentBase.getArguments();
        arguments.putInt(BACKGROUND_COLOR, backgroundColor);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static GalleryFragment newInstanceOnlyGallery(@ColorRes int backgroundColor){
        PreguntadosGalleryFragment fragment = new PreguntadosGalleryFragment();
        GalleryFragment fragmentBase = GalleryFragment.newInstanceOnlyGallery(false);
        Bundle arguments = fragmentBase.getArguments();
        arguments.putInt(BACKGROUND_COLOR, backgroundColor);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBackgroundColor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views must exist in the layout inflated by the base class, or findViewById returns
        // null here.
        view.findViewById(R.id.tab_layout).setBackgroundColor(mBackgroundColor);
        view.findViewById(R.id.base_toolbar).setBackgroundColor(mBackgroundColor);
    }



}
