/*
 * Extends ScrollView to report every scroll offset change to one listener set through
 * setCallbacks; a later call replaces the listener and null silences the reports.
 */
package com.drabenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its callbacks each time its content scrolls.
 */
public class ObservableScrollView extends ScrollView {

    public interface Callbacks {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private Callbacks callbacks;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The platform's handling runs first, so the listener sees offsets the view has already
        // applied; the old values let it work out the scroll delta.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (callbacks != null) {
            callbacks.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
