/*
 * Fans analytics calls out to registered back-end loggers, at most one per Type. Lifecycle and
 * exception calls reach every registered logger through notifyLoggers, while tagEvent reaches only
 * the loggers whose types the event lists. The Flurry logger is registered in afterInject, and one
 * shared instance comes from getInstance.
 */
package com.drabenex.tools.logging;

import android.content.Context;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;
import com.drabenex.tools.logging.flurry.FlurryManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsLogger {

    private final Map<Type, IAnalyticsLogger> loggers = new HashMap<>();

    private static volatile AnalyticsLogger instance;

    /**
     * Set by the AndroidAnnotations bean (AnalyticsLogger_) before afterInject.
     */
    protected FlurryManager flurryManager;

    /**
     * Double-checked locking on the volatile field creates the logger once; the instance built
     * here gets no flurryManager and no afterInject call.
     */
    public static AnalyticsLogger getInstance(){
		if (instance == null) {
			synchronized (AnalyticsLogger.class) {
				if (instance == null) {
					instance = new AnalyticsLogger();
				}
			}
		}
		return instance;
	}

    /**
     * A null logger is ignored; a second logger for the same type replaces the first.
     */
    public void addLogger(Type type, IAnalyticsLogger logger){
        if (logger != null) {
            loggers.put(type, logger);
        }
    }

    /**
     * Iteration follows the HashMap, so loggers are called in no fixed order.
     */
    public final void notifyLoggers(LoggerAction action) {
        for (Map.Entry<Type, IAnalyticsLogger> logger : loggers.entrySet()) {
            action.applyTo(logger.getValue());
        }
    }

    /**
     * The bean's hook: the Flurry manager becomes the logger of the Flurry type, the type that the
     * events name.
     */
    protected void afterInject() {
        addLogger(Type.Flurry, flurryManager);
    }

    /**
     * The event goes only to the loggers of the types it names, with its id and parameters.
     */
    public void tagEvent(BaseAnalyticsEvent event) {
        // Types with no registered logger are skipped without error.
        for (Type type : Arrays.asList(event.getAnalyticsTypes())) {
            IAnalyticsLogger logger = loggers.get(type);
            if (logger != null) {
                logger.tagEvent(event.getEventId(), event.getParameters());
            }
        }
    }

    public void onStart(Context context) {
        notifyLoggers(logger -> logger.onStart(context));
    }

    public void onStop(Context context) {
        notifyLoggers(logger -> logger.onStop(context));
    }

    public void onException(final Throwable throwable) {
        notifyLoggers(logger -> tagLogger(throwable, logger));
    }

    public static void tagLogger(Throwable throwable, IAnalyticsLogger logger) {
        logger.tagException(throwable);
    }

    public interface LoggerAction {

        void applyTo(IAnalyticsLogger analyticsLogger);

    }

    /**
     * Only tagException must be implemented; the other calls default to doing nothing.
     */
    public interface IAnalyticsLogger {

        void tagException(Throwable throwable);

        default void tagEvent(String eventId, Map<String, String> parameters) {
        }

        default void onStart(Context context) {
        }

        default void onStop(Context context) {
        }

    }

    public enum Type{

    	Flurry, Fabric;

        /**
         * Returns a new array on each call, so callers may change it.
         */
        public static Type[] getAllTypes(){
        	return new Type[] {Flurry, Fabric};
        }

    }
}
