package com.drabenex.tools.logging;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsLogger {

    /**
     * Holds one logger per Type. Adding a second logger of the same type replaces the first.
     */
    private final Map<Type, IAnalyticsLogger> loggers = new HashMap<>();

    private static AnalyticsLogger instance;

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

    public void addLogger(Type type, IAnalyticsLogger logger){
        // Null loggers are ignored, so notifyLoggers never passes null to an action.
        if (logger != null) {
            loggers.put(type, logger);
        }
    }

    public final void notifyLoggers(LoggerAction action) {
        // HashMap order, so loggers are notified in no fixed order.
        for (Map.Entry<Type, IAnalyticsLogger> logger : loggers.entrySet()) {
            action.applyTo(logger.getValue());
        }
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

    public interface IAnalyticsLogger {

        void tagException(Throwable throwable);

    }

    public enum Type{

    	Flurry, Fabric;

        public static Type[] getAllTypes(){
        	// Fixed list: a constant added to the enum is not returned unless it is also added
        	// here.
        	return new Type[] {Flurry, Fabric};
        }

    }
}
