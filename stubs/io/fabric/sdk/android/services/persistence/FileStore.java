// Stand-in for io.fabric.sdk.android.services.persistence.FileStore (Fabric SDK, not served): where
// a kit keeps its files.
package io.fabric.sdk.android.services.persistence;

import java.io.File;

public interface FileStore {

    File getFilesDir();
}
