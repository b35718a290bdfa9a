/*
 * Wraps the legacy android.hardware.Camera API for a GPUImageView preview. It opens the selected
 * camera, applies focus and white balance, works out the display orientation and hands the camera
 * to the view's GPUImage. setGpuImageView must come before openCamera; otherwise the setup fails
 * inside the catch and is reported only as a toast. Per-camera exposure and white-balance values
 * live in two maps keyed by camera ids 0 and 1. saveState and restoreState persist these through
 * UserDefaults, and restoreState also chooses the camera id that openCamera uses.
 */
package com.welravio.ymapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class CameraLoader {

    /**
     * Read once, at construction. switchCamera cycles camera ids modulo this count.
     */
    public final int NumberOfCameras;
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, String> currentWhiteBalances = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, Integer> currentExposures = new HashMap<>();
    private Activity activity;
    private int currentCameraId;
    private Camera camera;
    private GPUImageView gpuImageView;
    /**
     * openCamera applies this mode each time it opens a camera.
     */
    private String whiteBalanceMode = Camera.Parameters.WHITE_BALANCE_AUTO;

    public CameraLoader(Activity act) {
        NumberOfCameras = Camera.getNumberOfCameras();
        activity = act;
    }

    /**
     * Selects continuous picture focus when the device lists it, and clears any manual focus
     * areas. Any failure, including having no open camera, is only printed.
     */
    public void changeToPhoto() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }

            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as changeToPhoto, but with continuous video focus.
     */
    public void changeToVideo() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }

            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Combines the sensor's mounting angle with the screen rotation: front cameras add the two
     * angles and back cameras subtract. For example, a back sensor at 90 with the screen at 90
     * gives (90 - 90 + 360) % 360 = 0, and a front sensor at 270 with the screen at 90 gives (270
     * + 90) % 360 = 0.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    public int getCurrentExposure() {
        // A value for the current id must already be stored, by restoreState or
        // setCurrentExposure, because unboxing a missing entry throws NullPointerException.
        return currentExposures.get(currentCameraId);
    }

    public String getWhiteBalanceMode() {
        return whiteBalanceMode;
    }

    public void openCamera() {
        try {
            // Opens the camera chosen by currentCameraId, which is 0 unless restoreState or
            // switchCamera has changed it.
            camera = Camera.open(currentCameraId);
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            parameters.setWhiteBalance(whiteBalanceMode);
            camera.setParameters(parameters);
            int orientation = getCameraDisplayOrientation(activity, currentCameraId);
            Camera.CameraInfo info =
                    new Camera.CameraInfo();
            Camera.getCameraInfo(currentCameraId, info);
            // The front-facing flag asks GPUImage for a horizontal flip, and false turns off the
            // vertical flip.
            gpuImageView.getGPUImage().setUpCamera(camera, orientation, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, false);
        } catch (Exception e) {
            // Every failure above, from opening the camera through setUpCamera, is reported only
            // by this toast.
            Toast.makeText(activity, "Unable to open the camera", Toast.LENGTH_LONG).show();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared before release, and camera is set to null so that
            // supportExposure and supportWhiteBalance return false afterwards.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void restoreState(Context context) {
        // Fills the entries for ids 0 and 1, passing an empty string and 0 as defaults. saveState
        // unboxes both exposure entries, so it needs them to be present.
        currentWhiteBalances.put(0, UserDefaults.getString(context, "currentWhiteBalanceCam0", ""));
        currentWhiteBalances.put(1, UserDefaults.getString(context, "currentWhiteBalanceCam1", ""));
        currentExposures.put(0, UserDefaults.getInt(context, "currentExposureCam0", 0));
        currentExposures.put(1, UserDefaults.getInt(context, "currentExposureCam1", 0));
        currentCameraId = UserDefaults.getInt(context, "currentCameraId", 0);
    }

    public void saveState(Context context) {
        UserDefaults.putString(context, "currentWhiteBalanceCam0", currentWhiteBalances.get(0));
        UserDefaults.putString(context, "currentWhiteBalanceCam1", currentWhiteBalances.get(1));
        UserDefaults.putInt(context, "currentExposureCam0", currentExposures.get(0));
        UserDefaults.putInt(context, "currentExposureCam1", currentExposures.get(1));
        UserDefaults.putInt(context, "currentCameraId", currentCameraId);
    }

    public void setCurrentExposure(int ev) {
        // The value is stored under the current id only; nothing here sends it to the camera.
        currentExposures.put(currentCameraId, ev);
    }

    public void setCurrentWhiteBalance(String wb) {
        currentWhiteBalances.put(currentCameraId, wb);
    }

    public void setGpuImageView(GPUImageView gpuImageView) {
        this.gpuImageView = gpuImageView;
    }

    /**
     * The mode is stored first and then pushed to the camera. getParameters is called on the
     * camera directly, so a camera must be open.
     */
    public void setWhiteBalanceMode(String mode) {
        whiteBalanceMode = mode;
        Camera.Parameters param = camera.getParameters();
        if (param != null) {
            param.setWhiteBalance(mode);
            camera.setParameters(param);
        }
    }

    public boolean supportExposure() {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                // Exposure counts as supported only when both ends of the compensation range are
                // nonzero.
                return parameters.getMinExposureCompensation() != 0 && parameters.getMaxExposureCompensation() != 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean supportWhiteBalance() {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> whiteBalanceModes = parameters.getSupportedWhiteBalance();
                // A null or empty list of modes means white balance is treated as unsupported.
                return whiteBalanceModes != null && whiteBalanceModes.size() > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void switchCamera() {
        // With a single camera this does nothing. Otherwise the current camera is released before
        // the next id is opened, and ids wrap around: with two cameras, id 1 becomes 0.
        if (NumberOfCameras > 1) {
            releaseCamera();
            currentCameraId = (currentCameraId + 1) % NumberOfCameras;
            openCamera();
        }
    }

}
