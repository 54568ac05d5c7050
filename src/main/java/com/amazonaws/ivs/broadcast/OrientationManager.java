/*
 * Reports display rotation changes in radians. The orientation sensor only acts as a trigger, and
 * the value passed on is the display's current rotation. onRotation is called only when the sensor
 * has moved at least 45 degrees from the last reported angle and the display rotation itself
 * differs from that angle.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.annotation.NonNull;

class OrientationManager
{
    private volatile double lastNotifiedOrientation = 0;
    private final WindowManager windowManager;
    private OrientationEventListener orientationListener;

    public OrientationManager(@NonNull Context context, @NonNull final TypedLambda<Double> onRotation)
    {
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        orientationListener = new OrientationEventListener(context)
        {
            @Override
            public void onOrientationChanged(int orientation)
            {
                // The orientation is unknown, e.g. the device is flat.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
                    return;
                // The orientation value is in compass degrees, which we convert to radians.
                double deviceOrientation = Math.abs((Math.toRadians(-orientation) + 2 * Math.PI) % (2 * Math.PI) - lastNotifiedOrientation);
                // Ignore changes smaller than a quarter turn's half (45 degrees).
                if (deviceOrientation < (Math.PI / 4))
                    return;
                // Example: with π/2 last reported and a sensor reading of 280 degrees, the angle
                // is about 1.40 rad, a difference of 0.17 rad, so the check above returns early.
                // Only larger moves reach this display lookup.
                double newOrientation = getDisplayOrientation();
                if (newOrientation == lastNotifiedOrientation)
                    return;
                lastNotifiedOrientation = newOrientation;
                onRotation.op(newOrientation);
            }
        };
        // If the sensor cannot detect orientation, the listener stays disabled and the reported
        // orientation remains 0.
        if (orientationListener.canDetectOrientation())
        {
            lastNotifiedOrientation = getDisplayOrientation();
            orientationListener.enable();
        }
    }

    private double getDisplayOrientation()
    {
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // Rotation values 0 to 3 map to 0, π/2, π and 3π/2.
        return (rotation * Math.PI / 2) % (2 * Math.PI);
    }

    public double getCurrentOrientation()
    {
        return lastNotifiedOrientation;
    }

    public void release()
    {
        if (orientationListener != null)
        {
            orientationListener.disable();
            orientationListener = null;
        }
    }
}
