/*
 * Asynchronously reports whether the running version is the pro one.
 */
package com.drabenex.preguntados.extrachance.core.service;

import io.reactivex.Single;

public interface VersionService {

    Single<Boolean> isVersionPro();

}
