package com.drabenex.gamescommon.profile.image;

import java.io.File;

/**
 * Told by ChangeImageDialog when the chosen picture is ready as a file.
 */
public interface ChangeImageDialog$OnChangeImageFinishListener {

    void onImageRecived(File file);
}
