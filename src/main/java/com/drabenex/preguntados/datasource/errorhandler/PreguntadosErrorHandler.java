/*
 * Passes error handling to APIErrorHandler and rethrows any b_2 it raises wrapped in
 * PreguntadosException. Other exceptions, including IOException, pass through unchanged.
 */
package com.drabenex.preguntados.datasource.errorhandler;

import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import java.io.IOException;

import org.c.c.a.i;
import org.c.e.a.b_2;

public class PreguntadosErrorHandler extends APIErrorHandler {

    @Override
    public void handleError(i response) throws IOException {
        try {
            super.handleError(response);
        } catch (b_2 error) {
            throw new PreguntadosException(error);
        }
    }
}
