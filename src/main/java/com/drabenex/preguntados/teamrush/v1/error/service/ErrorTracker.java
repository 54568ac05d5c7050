/*
 * Records an Error; NewError calls this before broadcasting the same error.
 */
package com.drabenex.preguntados.teamrush.v1.error.service;

import com.drabenex.preguntados.teamrush.v1.error.domain.Error;

public interface ErrorTracker {

    void track(Error error);

}
