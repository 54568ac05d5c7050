/*
 * Gives dialog fragments a base that passes each dialog to a DialogFragmentImmersiveDelegate when
 * its view is created and on every resume. It also keeps a lazily built map from view ids to views
 * of its layout. The delegate is created in onCreate, which the fragment lifecycle runs before
 * onViewCreated and onResume, so both calls can use it.
 */
package com.drabenex.preguntados.immersive.core.dialogfragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class ImmersiveDialogFragment extends DialogFragment {

    private DialogFragmentImmersiveDelegate immersiveDelegate;
    private HashMap _$_findViewCache;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersiveDelegate = new DialogFragmentImmersiveDelegate();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        immersiveDelegate.onViewCreated(this);
    }

    @Override public void onResume() {
        super.onResume();
        immersiveDelegate.onResume(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops views of a destroyed layout from being handed out after a
        // new view is created.
        _$_clearFindViewByIdCache();
    }

    /** Makes the dialog's window fill the screen; does nothing before the dialog has a window. */
    protected void adjustSizeToWindow() {
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @SuppressWarnings("unchecked")
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // With no view yet, or after it is gone, returns null and caches nothing.
            if (rootView == null) return null;

            view = rootView.findViewById(id);
            // A null lookup is stored too, but a null entry reads as a miss, so the id is searched
            // again on the next call.
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
