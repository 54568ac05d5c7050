/*
 * A null throwable only leaves an ErrorTracker breadcrumb; otherwise its message and the throwable
 * go to Logger.e under the tag ExceptionLogger.
 */
package com.drabenex.preguntados.utils.exception;

import com.drabenex.errortracker.ErrorTracker;
import com.drabenex.utils.Logger;

public class PreguntadosExceptionLogger implements ExceptionLogger{

    @Override
    public void log(Throwable throwable) {
        if(throwable == null){
            ErrorTracker.leaveBreadcrumb("Throwable is null");
        }else{
             Logger.e("ExceptionLogger", throwable.getMessage(), throwable);
        }
    }
}
