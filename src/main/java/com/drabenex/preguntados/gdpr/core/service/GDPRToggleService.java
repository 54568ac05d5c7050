/*
 * The lookup contract that IsGDPREnabled and ActionFactory use to read GDPR toggles.
 */
package com.drabenex.preguntados.gdpr.core.service;

import com.drabenex.preguntados.gdpr.core.model.Toggle;

import f.b.Single;

public interface GDPRToggleService {

    /**
     * Takes a tag string and yields a Toggle inside a Single.
     */
    Single<Toggle> findToggle(String toggle);
}
