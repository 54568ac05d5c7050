/*
 * Supplies the app's ExceptionLogger through InstanceCache, keyed by the ExceptionLogger interface
 * and built as a PreguntadosExceptionLogger when a new one is needed.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

public class ExceptionLoggerFactory {

    public static ExceptionLogger provide() {
        return InstanceCache.instance(ExceptionLogger.class, PreguntadosExceptionLogger::new);
    }
}
