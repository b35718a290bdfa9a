/*
 * Keeps the rotation-vector sensor found at construction. startListening registers at UI rate with
 * a listener; stopListening unregisters and clears it. Each reading becomes a rotation matrix, is
 * remapped for an upright phone and turned into angles, and pitch and roll go to the listener.
 */
package com.welravio.ymapp.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device's pitch and roll, in degrees, from its rotation-vector sensor, for a phone
 * held upright in portrait: pitch 0 when it stands straight, roll 0 when it is level.
 */
public class Orientation implements SensorEventListener {

    public interface Listener {
        void onOrientationChanged(float pitch, float roll);
    }

    private final SensorManager sensorManager;
    /**
     * Null on devices without the sensor, in which case startListening does nothing.
     */
    private final Sensor rotationSensor;
    private Listener listener;

    public Orientation(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void startListening(Listener listener) {
        // Passing the current listener again is ignored, so the sensor is not registered twice; a
        // different listener replaces the old one.
        if (this.listener == listener || rotationSensor == null) {
            return;
        }
        this.listener = listener;
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopListening() {
        sensorManager.unregisterListener(this);
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events that arrive after stopListening are ignored.
        if (listener == null || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        float[] rotation = new float[9];
        float[] upright = new float[9];
        float[] angles = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        // Upright portrait: the screen's x stays x, and its z (out of the screen) becomes y.
        SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_X, SensorManager.AXIS_Z, upright);
        // Angles come back in radians as azimuth, pitch, roll; azimuth is not passed on.
        SensorManager.getOrientation(upright, angles);
        listener.onOrientationChanged((float) Math.toDegrees(angles[1]), (float) Math.toDegrees(angles[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
