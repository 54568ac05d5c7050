/*
 * Turns an exception, optionally scoped to the class that reports it, into user-facing text from a
 * string resource. The register overloads fill one map keyed by ErrorKey, which holds the
 * reporting class, the exception class and an error code. getErrorString and isExceptionHandled
 * rebuild those keys from a thrown exception and probe the map. Exceptions implementing
 * IErrorException add their code to the key and can carry their own messages, which are tried
 * between the registered entries.
 */
package com.drabenex.tools.errormapper;

import android.content.Context;
import android.util.Log;

import com.drabenex.tools.R;
import com.drabenex.tools.ToolModule;
import com.drabenex.tools.logging.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

public class ErrorMapper {

   private static volatile ErrorMapper instance;
   /**
    * Keys match exact class objects, so an entry for IOException is not found for a thrown
    * SocketException.
    */
   private final Map<ErrorKey, Integer> errors = new HashMap<>();

   /**
    * Set by the AndroidAnnotations bean (ErrorMapper_) before printContext.
    */
   protected AnalyticsLogger analyticsLogger;
   protected Context context;

   /**
    * The bean's hook: logs the context that the mapper was built with.
    */
   protected void printContext() {
      Log.d("ErrorMapper", "context: " + context);
   }

   /**
    * A later call with the same class, exception and code overwrites the message.
    */
   public void register(Class<?> clazz, Class<? extends Exception> exception, int errorCode, int message) {
      errors.put(new ErrorKey(clazz, exception, errorCode), message);
   }

   /**
    * Uses DEFAULT_CODE, so it matches exceptions that are not IErrorException or whose getCode
    * returns that value.
    */
   public void register(Class<?> clazz, Class<? extends Exception> exception, int reason) {
      errors.put(new ErrorKey(clazz, exception), reason);
   }

   /**
    * The null class makes this the key that excKey probes, so it applies whichever class reports
    * the exception.
    */
   public void register(Class<? extends Exception> exception, int reason) {
      errors.put(new ErrorKey(exception), reason);
   }

   /**
    * Double-checked locking on the volatile field creates the mapper once; the instance built here
    * has analyticsLogger and context unset.
    */
   public static ErrorMapper getInstance(){
      if (instance == null){
         synchronized (ErrorMapper.class) {
            if (instance == null){
               instance = new ErrorMapper();
            }
         }
      }
      return instance;
   }

   /**
    * Resolves through ToolModule's context, not the context field.
    */
   public final String resolveString(int resource){
       return ToolModule.getContext().getString(resource);
   }

   /**
    * Stops at the first hit among the class-scoped entry, the exception's getErrorMessage, the
    * exception-only entry, its getDefaultErrorMessage, then R.string.unknown_error with the stack
    * trace printed. A message id of 0 counts as none and falls through.
    */
   public String getErrorString(Class<?> clazz, Exception exception) {

      String result = null;
      boolean isErrorException = exception instanceof IErrorException;
      int code = isErrorException ? ((IErrorException) exception).getCode() : ErrorKey.DEFAULT_CODE;
      ErrorKey clsKey = new ErrorKey(clazz, exception.getClass(), code);
      ErrorKey excKey = new ErrorKey(exception.getClass(), code);

      if (errors.containsKey(clsKey)){
         result = resolveString(errors.get(clsKey));
      }else if (isErrorException && ((IErrorException) exception).getErrorMessage() != 0){
         result = resolveString(((IErrorException) exception).getErrorMessage());
      }else if (errors.containsKey(excKey)){
         result = resolveString(errors.get(excKey));
      }else if (isErrorException && ((IErrorException) exception).getDefaultErrorMessage() != 0){
         result = resolveString(((IErrorException) exception).getDefaultErrorMessage());
      }else {
         exception.printStackTrace();
         result = resolveString(R.string.unknown_error);
      }

      return result;
   }

   /**
    * Unlike getErrorString it ignores getDefaultErrorMessage, so an exception resolved only
    * through its default message reports false.
    */
   public boolean isExceptionHandled(Class<?> clazz, Exception exception) {
      boolean result = false;
      boolean isErrorException = exception instanceof IErrorException;
      int code = isErrorException ? ((IErrorException) exception).getCode() : ErrorKey.DEFAULT_CODE;
      ErrorKey clsKey = new ErrorKey(clazz, exception.getClass(), code);
      ErrorKey excKey = new ErrorKey(exception.getClass(), code);

      if (errors.containsKey(clsKey)){
         result = true;
      }else if (errors.containsKey(excKey)){
         result = true;
      }else if (isErrorException) {
         result = ((IErrorException) exception).getErrorMessage() != 0;
      }

      return result;
   }

   /**
    * equals and hashCode both use all three fields with null checks, so equal keys share a hash
    * and HashMap lookups work.
    */
   public static class ErrorKey{

      public static int DEFAULT_CODE = -999;

      private final Class<?> cls;
      private final Class<?> exception;
      private final int errorCode;

      public ErrorKey(Class<?> cls, Class<? extends Exception> exception, int exceptionCode) {
         super();
         this.cls = cls;
         this.exception = exception;
         this.errorCode = exceptionCode;
      }

      public ErrorKey(Class<?> cls, Class<? extends Exception> exception){
         this(cls, exception, DEFAULT_CODE);
      }

      public ErrorKey(Class<? extends Exception> exception, int exceptionCode){
         this(null, exception, exceptionCode);
      }

      public ErrorKey(Class<? extends Exception> exception){
         this(exception, DEFAULT_CODE);
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj){
            return true;
         }
         if (obj == null){
            return false;
         }
         if (getClass() != obj.getClass()){
            return false;
         }
         ErrorKey other = (ErrorKey) obj;
         if (cls == null) {
            if (other.cls != null){
               return false;
            }
         } else if (!cls.equals(other.cls)){
            return false;
         }
         if (errorCode != other.errorCode) {
            return false;
         }
         if (exception == null) {
            return other.exception == null;
         }
          return exception.equals(other.exception);
      }

      @Override
      public int hashCode() {
         final int prime = 31;
         int result = 1;
         result = prime * result + ((cls == null) ? 0 : cls.hashCode());
         result = prime * result + errorCode;
         result = prime * result + ((exception == null) ? 0 : exception.hashCode());
         return result;
      }
   }
}
