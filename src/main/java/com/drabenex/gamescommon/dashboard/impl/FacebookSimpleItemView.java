/*
 * Row that prompts a Facebook action and is inflated with a title, a description and an image.
 * populateView chooses the connect texts when the user is not signed in and the invite texts when
 * signed in, and it always sets the Facebook icon.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.drabenex.tools.widget.CustomFontTextView;

public class FacebookSimpleItemView extends RelativeLayout {

    private TextView titleView;

    private TextView descriptionView;

    private ImageView imageView;

    public FacebookSimpleItemView(Context context) {
        super(context);

        inflateAndBind();
    }

    private void inflateAndBind() {
        inflate(getContext(), R.layout.facebook_simple_item_layout, this);

        // These views are cast to CustomFontTextView, so the layout must use that widget for both
        // ids or the cast throws ClassCastException.
        titleView = (CustomFontTextView) findViewById(R.id.facebook_simple_item_title);
        descriptionView = (CustomFontTextView) findViewById(R.id.facebook_simple_item_description);
        imageView = (ImageView) findViewById(R.id.facebook_simple_item_image);
    }

    public void populateView() {

        // Sign-in state is read on each call, so populating the same view again after login
        // switches it to the invite texts.
        if (!FacebookManager_.getInstance_(getContext()).isSignedIn()) {
            titleView.setText(getContext().getString(R.string.suggest_fbconnect_title));
            descriptionView.setText(getContext().getString(R.string.suggest_fbconnect_description));
        } else {
            titleView.setText(getContext().getString(R.string.suggest_fbinvite_title));
            descriptionView.setText(getContext().getString(R.string.suggest_fbinvite_description));
        }

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_fb));
    }
}
