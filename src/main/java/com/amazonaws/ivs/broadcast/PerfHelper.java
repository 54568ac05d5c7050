/*
 * Collects device performance readings. Battery level, battery temperature and thermal state live
 * in static fields, updated by a battery broadcast receiver and a thermal status listener. Each
 * new instance snapshots them together with heap usage and the device model. One static lock
 * guards the snapshot, the listener setup and the receiver updates, so a snapshot does not
 * interleave with an update. Until a reading arrives, the values keep their defaults, with thermal
 * state at -1.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.PowerManager;

class PerfHelper
{
    private static BatteryLevelReceiver batteryLevelReceiver;
    private static PowerManager.OnThermalStatusChangedListener thermalStatusChangedListener;
    private static final Object lock;
    private static volatile int batteryLevel;
    private static volatile float batteryTemp;
    private static volatile float thermalState;

    final String device_model;
    final long memory_java;
    final long memory_native;
    final int battery_level;
    final float battery_temp;
    final float thermal_state;

    public PerfHelper()
    {
        synchronized (lock)
        {
            device_model = Build.MODEL;
            Runtime rt = Runtime.getRuntime();
            // Used Java heap: the total currently allocated minus its free part.
            memory_java = rt.totalMemory() - rt.freeMemory();
            memory_native = Debug.getNativeHeapAllocatedSize();
            battery_level = batteryLevel;
            battery_temp = batteryTemp;
            thermal_state = thermalState;
        }
    }

    static Object getLock()
    {
        return lock;
    }

    private static void initBatteryReceiver(Context context)
    {
        synchronized (lock)
        {
            if (batteryLevelReceiver == null)
            {
                batteryLevelReceiver = new BatteryLevelReceiver();
                Context appContext = context.getApplicationContext();
                IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering for the sticky battery broadcast returns the latest status intent.
                // It is passed straight to onReceive, so values are filled in without waiting for
                // the next change. The application context keeps the registration separate from
                // the caller's lifetime.
                Intent batteryStatus = appContext.registerReceiver(batteryLevelReceiver, batteryLevelFilter);
                batteryLevelReceiver.onReceive(appContext, batteryStatus);
            }
        }
    }

    private static void initThermalStatusReceiver(Context context)
    {
        synchronized (lock)
        {
            // Thermal status needs API 29. On API 30 and later, a NaN headroom forecast also skips
            // registration, leaving thermal state at -1.
            if (thermalStatusChangedListener == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (manager == null)
                    return;
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Float.isNaN(manager.getThermalHeadroom(0)))
                    return;
                thermalStatusChangedListener = status ->
                {
                    synchronized (lock)
                    {
                        // Status runs from 0 (none) to 6 (shutdown), so dividing by 6 scales it to
                        // 0..1; for example, status 3 gives 0.5.
                        thermalState = status / 6f;
                    }
                };
                manager.addThermalStatusListener(thermalStatusChangedListener);
            }
        }
    }

    static void setBatteryLevel(int level)
    {
        batteryLevel = level;
    }

    static void setBatteryTemp(float temp)
    {
        batteryTemp = temp;
    }

    static
    {
        lock = new Object();
        batteryLevel = 0;
        batteryTemp = 0;
        thermalState = -1;
    }

    static public class BatteryLevelReceiver extends BroadcastReceiver
    {
        public BatteryLevelReceiver()
        {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
                return;
            synchronized (PerfHelper.getLock())
            {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // A missing scale defaults to 0 and is skipped, which avoids division by zero. For
                // example, level 45 of scale 50 stores 90.
                if (level >= 0 && scale > 0)
                    PerfHelper.setBatteryLevel((level * 100) / scale);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // Temperature comes in tenths of a degree Celsius, so 312 stores 31.2. Missing or
                // non-positive values leave the old reading.
                if (temperature > 0)
                    PerfHelper.setBatteryTemp(temperature * 0.1f);
            }
        }
    }

}
