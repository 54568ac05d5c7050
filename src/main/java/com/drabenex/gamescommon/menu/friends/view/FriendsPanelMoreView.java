package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

/**
 * The "view more" row at the end of a friends panel section: the label while more can be asked
 * for, a progress bar while they load. The list's item click asks for them.
 */
public class FriendsPanelMoreView extends FrameLayout {

    private final TextView button;
    private final ProgressBar loading;

    public FriendsPanelMoreView(Context context) {
        super(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        button = new TextView(context);
        button.setText(R.string.gc_view_more);
        loading = new ProgressBar(context);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        enableButton();
    }

    public void enableLoading() {
        button.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    public void enableButton() {
        loading.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
    }
}
