/*
 * Supplies the fixed list of four read permissions that FacebookManager.login requests when there
 * is no valid token; Arrays.asList makes the list fixed-size.
 */
package com.drabenex.tools.social.facebook;

import java.util.Arrays;
import java.util.List;

public class PreguntadosFacebookPermissionsService {

    private final UserLikesPermissionToggleStatusTracker toggleStatusTracker;

    PreguntadosFacebookPermissionsService(UserLikesPermissionToggleStatusTracker toggleStatusTracker) {
        this.toggleStatusTracker = toggleStatusTracker;
    }

    public List<String> getPermissions() {
       return Arrays.asList("email",
                "user_friends","public_profile", "user_likes");
    }
}
