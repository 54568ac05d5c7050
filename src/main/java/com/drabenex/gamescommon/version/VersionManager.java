package com.drabenex.gamescommon.version;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.ui.ForceUpdateDialogFragment;

/**
 * Checks the version status that the server sends with the dashboard: a version it no longer
 * accepts gets the force update dialog, which sends the user to the store.
 */
public class VersionManager {

    /**
     * What the server says of this app version.
     */
    public enum VersionStatus {
        OK,
        UPDATE_AVAILABLE,
        FORCE_UPDATE
    }

    private static VersionManager instance;

    public static synchronized VersionManager getInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    /**
     * True when this version may go on; on a forced update the dialog is shown and false returned.
     */
    public boolean checkVersionUpdate(VersionStatus versionStatus, FragmentActivity activity) {
        if (versionStatus != VersionStatus.FORCE_UPDATE) {
            return true;
        }
        if (activity != null) {
            ForceUpdateDialogFragment.getForceUpdateDialogFragment(activity).show(activity);
        }
        return false;
    }
}
