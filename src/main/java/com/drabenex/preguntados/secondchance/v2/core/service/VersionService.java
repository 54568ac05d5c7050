/*
 * Reports, as a Single, whether the running app is the pro version.
 */
package com.drabenex.preguntados.secondchance.v2.core.service;

import io.reactivex.Single;

public interface VersionService {
    Single<Boolean> isVersionPro();
}
