/*
 * Supplies the album tutorial screen as a holes-tutorial fragment by inflating a fixed layout,
 * typed with its own empty callbacks interface.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.album.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class AlbumTutorialFragment extends HolesTutorialFragment<AlbumTutorialFragment.Callbacks> {

    public static AlbumTutorialFragment getNewFragment(){
        return new AlbumTutorialFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the container supply layout parameters while the fragment manager,
        // not the inflater, attaches the view.
        return inflater.inflate(R.layout.gacha_album_tutorial, container, false);
    }

    /**
     * Declares no methods, so hosts implement nothing.
     */
    public interface Callbacks{

    }

    @Override
    public Callbacks getDummyCallbacks() {
        return null;
    }
}
