/*
 * Declares one operation that starts a social link and returns its outcome as a Completable.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

import f.b.Completable;

public interface LinkService {
    Completable doSocialLink();
}
