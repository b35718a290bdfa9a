/*
 * Turns magnetometer and rotation-vector readings into a field strength and angles in degrees for
 * one listener. setOnValueChangedListener always unregisters first, then registers both sensors at
 * UI rate only for a non-null listener, so passing null stops all updates. onSensorChanged chooses
 * the conversion by the event's sensor type.
 */
package com.welravio.ymapp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hands magnetic-field strength and rotation angles to one listener. Sensors are listened to
 * while a listener is set.
 */
public class SensorListener implements SensorEventListener {

    public interface OnValueChangedListener {
        /** Strength of the magnetic field in microtesla. */
        void onMagneticFieldChanged(float strength);

        /** Azimuth, pitch and roll in degrees. */
        void onRotationChanged(float azimuth, float pitch, float roll);
    }

    private final SensorManager sensorManager;
    private OnValueChangedListener listener;

    public SensorListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        // Unregistering first means a repeated call never registers twice, and null leaves the
        // sensors off.
        sensorManager.unregisterListener(this);
        this.listener = listener;
        if (listener != null) {
            for (int type : new int[]{Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR}) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                // A sensor the device lacks is skipped, and its callback then never fires.
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Length of the x, y, z vector, e.g. (30, 40, 0) gives 50.
            listener.onMagneticFieldChanged((float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]));
        } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            float[] rotation = new float[9];
            float[] angles = new float[3];
            // getOrientation fills radians in the order azimuth, pitch, roll, which are turned
            // into degrees below.
            SensorManager.getRotationMatrixFromVector(rotation, v);
            SensorManager.getOrientation(rotation, angles);
            listener.onRotationChanged((float) Math.toDegrees(angles[0]), (float) Math.toDegrees(angles[1]), (float) Math.toDegrees(angles[2]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
