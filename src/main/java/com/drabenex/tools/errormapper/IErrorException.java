package com.drabenex.tools.errormapper;

/**
 * An exception that carries its error code and the string resources that describe it (0 when it
 * has none); ErrorMapper reads them.
 */
public interface IErrorException {

    int getCode();

    int getErrorMessage();

    int getDefaultErrorMessage();
}
