/*
 * Hosts the profile-frames shop tab as a fragment. Its whole content view is a
 * ProfileFramesShopTabView built from the fragment's context and child fragment manager, so
 * dialogs the view opens belong to this fragment.
 */
package com.drabenex.preguntados.frames.presentation.shop.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ProfileFramesShopTabFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When no context is available, the method throws NullPointerException instead of
        // returning a view.
        Context context = getContext();
        if (context != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            return new ProfileFramesShopTabView(context, childFragmentManager);
        }
        throw new NullPointerException();
    }

    public static final Fragment getNewFragment() {
        return Companion.getNewFragment();
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     * getNewFragment returns a fresh fragment on each call.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Fragment getNewFragment() {
            return new ProfileFramesShopTabFragment();
        }
    }
}
