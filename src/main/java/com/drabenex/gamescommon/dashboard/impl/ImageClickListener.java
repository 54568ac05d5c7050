/*
 * Click handler for an avatar that passes the clicked user on to the populator's image-click
 * listener.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.view.View;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public class ImageClickListener implements View.OnClickListener {

    private IUserPopulable populable;
    private GamePopulator.IPopulatorImageClickListener listener;

    public ImageClickListener(IUserPopulable populable, GamePopulator.IPopulatorImageClickListener listener) {
        this.populable = populable;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Forwards only when a listener exists and the populable is a UserDTO; a null populable
        // fails instanceof, so the click is silently ignored.
        if (listener != null && populable instanceof UserDTO) {
            listener.onListItemImageClicked((UserDTO) populable);
        }
    }
}
