/*
 * Base fragment that keeps a typed reference to its host activity as callbacks and wires up a
 * toolbar when its view has one. onAttach stores the activity as mCallbacks and onDetach swaps in
 * the subclass's dummy callbacks. onViewCreated finds the toolbar by getToolbarId, hands it to the
 * host through CustomToolbar and then calls onToolbarReady.
 */
package com.drabenex.tools.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.R;
import com.drabenex.tools.toolbar.CustomToolbar;
import com.drabenex.utils.Utils;

public abstract class NavigationFragment<T> extends Fragment {

    protected T mCallbacks;

    /**
     * Empty implementation that a subclass typed on VoidCallbacks can return from
     * getDummyCallbacks.
     */
    protected static VoidCallbacks VOID_CALLBACKS = new VoidCallbacks() {
    };

    /**
     * A host that does not implement CustomToolbar fails with a ClassCastException naming this
     * fragment's class.
     */
    private void setupToolbar(Toolbar toolbar) {
        try {
            ((CustomToolbar) requireActivity()).setToolbar(toolbar);
        } catch (ClassCastException e) {
            throw new ClassCastException(getClass() + " con toolbar debe existir dentro de una BaseFragmentActivity");
        }
    }

    public abstract T getDummyCallbacks();

    /** The host activity while attached, the dummy callbacks after detach. */
    public T getCallbacks() {
        return mCallbacks;
    }

    @Nullable
    public Context getAppContext() {
        Activity activity = getActivity();
        return activity != null ? activity.getApplicationContext() : null;
    }

    /** The activity that hosts this fragment; null while the fragment is not attached. */
    @Nullable
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The context of the hosting activity; null while the fragment is not attached. */
    @Nullable
    public Context getFragmentContext() {
        return getActivity();
    }

    public int getToolbarId() {
        return R.id.toolbar;
    }

    public void onToolbarReady(Toolbar toolbar) {

    }

    /**
     * Does nothing without a view; the id must exist in it, or findViewById returns null and
     * requestFocus fails.
     */
    public void focusAndShowKeyboard(int id) {
        final View view = getView();
        if (view != null) {
            view.findViewById(id).requestFocus();
            Utils.showKeyboard(view.getContext());
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (T) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Calls made through mCallbacks after detach reach the dummy instead of the old activity.
        mCallbacks = getDummyCallbacks();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Toolbar toolbar = view.findViewById(getToolbarId());
        // A layout without that id skips the toolbar setup, so fragments need no toolbar.
        if (toolbar != null) {
            setupToolbar(toolbar);
            onToolbarReady(toolbar);
        }
    }

    public interface VoidCallbacks {


    }

}
