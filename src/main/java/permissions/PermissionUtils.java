/*
 * Builds permission name arrays for camera, storage and audio that depend on the Android version,
 * and offers helpers that check or filter permissions at runtime. The three public arrays are
 * computed once, when the class loads, from Build.VERSION.SDK_INT. getDeniedPermissions picks the
 * explicit denials out of a permission-to-result map, filterRationalePermissions keeps those the
 * activity should explain, and hasPermissions reports whether every given permission is granted.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionUtils {
    /**
     * Static fields are initialized in declaration order when the class loads, so each array
     * reflects the SDK level of the running device.
     */
    public static final String[] cameraPermissions = buildCameraPermissions();
    public static final String[] storagePermissions = buildStoragePermissions();
    public static final String[] audioPermissions = buildAudioPermissions();

    public static String[] buildCameraPermissions() {
        final String[] basePermissions = {
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Above API 28 (P) only CAMERA is requested; on API 28 or lower both storage permissions
        // are added.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return new String[] {android.Manifest.permission.CAMERA};
        }
        return basePermissions;
    }

    @NonNull
    public static List<String> filterRationalePermissions(
            @NonNull Activity activity,
            @NonNull Collection<String> permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for(String deniedPermission: permissions) {
            // Keeps only permissions for which the system says a rationale should be shown, in
            // input order; an empty collection yields an empty list.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermission)) {
                deniedPermissions.add(deniedPermission);
            }
        }
        return deniedPermissions;
    }

    @NonNull
    public static List<String> filterRationalePermissionsArray(@NonNull Activity activity, @NonNull String ... permissions) {
        return filterRationalePermissions(activity, Arrays.asList(permissions));
    }

    public static String[] buildStoragePermissions() {
        String[] storagePermissions = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // API 33 (TIRAMISU) and up get an empty array, APIs 29 to 32 get only
        // READ_EXTERNAL_STORAGE, and API 28 and lower get both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermissions = new String[]{};
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            storagePermissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return storagePermissions;
    }

    @NonNull
    public static List<String> getDeniedPermissions(@NonNull Map<String, Boolean> permissionResults) {
        Set<String> treeSet = permissionResults.keySet();
        final List<String> deniedPermissions = new ArrayList<>();
        for (String permission : treeSet) {
            Logger.debug("permissionResults.get(%s) : %s", permission, permissionResults.get(permission));
            // Boolean.FALSE.equals treats a null value as not denied, so only an explicit false
            // result is collected.
            if (Boolean.FALSE.equals(permissionResults.get(permission))) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static String[] buildAudioPermissions() {
        return new String[]{
                android.Manifest.permission.RECORD_AUDIO
        };
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        // Returns false at the first permission not granted; an empty argument list returns true.
        for (String perm : permissions){
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
