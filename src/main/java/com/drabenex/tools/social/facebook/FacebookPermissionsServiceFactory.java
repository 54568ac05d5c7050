/*
 * Wires up the Facebook permission services: each call builds new instances, and the permissions
 * service gets a user-likes toggle tracker bound to the caller's Context.
 */
package com.drabenex.tools.social.facebook;

import android.content.Context;

import com.drabenex.preguntados.toggles.TogglesModule;

 class FacebookPermissionsServiceFactory {

     static PreguntadosFacebookPermissionsService createPermissionsService(final Context context) {
         return new PreguntadosFacebookPermissionsService(createToggleStatusTracker(context));
    }

    private static UserLikesPermissionToggleStatusTracker createToggleStatusTracker(Context context) {
        return new UserLikesPermissionToggleStatusTracker(context);
    }

    public static FacebookPermissionToggleService createPermissionToggleService() {
        // Needs no Context, because it uses the anonymous toggles service from TogglesModule.
        return new FacebookPermissionToggleService(TogglesModule.Companion.getAnonymousTogglesService());
    }
}
