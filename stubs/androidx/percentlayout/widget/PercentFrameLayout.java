/*
 * Stand-in for androidx.percentlayout:percentlayout's PercentFrameLayout (no version of that artifact is served
 * to this build). The project's layouts give its children no percent attributes, so it lays them out as the
 * FrameLayout it extends; only the constructors that the project calls are here.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
