/*
 * Converts a Throwable into an Error; NewError drops any throwable that maps to null.
 */
package com.drabenex.preguntados.teamrush.v1.error.service;

import com.drabenex.preguntados.teamrush.v1.error.domain.Error;

public interface ErrorMapper {

    Error map(Throwable throwable);

}
