/*
 * Drives the location and storage permission checks for WeatherCheckPermissionActivity and adds a
 * rationale step that the start helper lacks. A request method calls the activity's check method
 * when the group is held. If the system says a rationale should be shown, it hands the activity a
 * PermissionRequest; otherwise it asks the system directly with request code 6 or 7. The activity
 * resumes or drops the flow through proceed or cancel, and it must forward its permission results
 * to handleRequestPermissionsResult.
 */
package com.syvetor.weather.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WeatherCheckPermissions {

    private static final String[] LOCATION_PERMISSIONS =
            new String[] {};

    private static final String[] STORAGE_PERMISSIONS =
            new String[] {};


    /**
     * Codes 6 and 7 do not overlap the 0 to 5 used in WeatherAppStartPermissions, and each one
     * matches a single case in handleRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 6;

    private static final int REQUEST_STORAGE = 7;


    private WeatherCheckPermissions() {
    }


    static void requestLocationPermission(WeatherCheckPermissionActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {

            target.checkLocationNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {

            target.onLocationShowRationale(new LocationPermissionRequest(target));
        } else {

            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }


    static void requestStoragePermission(WeatherCheckPermissionActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {

            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {

            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {

            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }


    // A refusal without a rationale to show means the user chose "never ask again".
    static void handleRequestPermissionsResult(WeatherCheckPermissionActivity target,
                                               int requestCode, int[] grantResults) {
        switch (requestCode) {

            // On a full grant this calls the check again, on a refusal with no rationale left it
            // reports never-ask-again, and any other refusal is reported as denied.
            case REQUEST_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkLocationNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;

            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Lets the activity resume or drop a storage request after showing its rationale. The activity
     * is held weakly, so a pending request does not keep a finished activity in memory.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {

        private final WeakReference<WeatherCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(WeatherCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {

            WeatherCheckPermissionActivity target = weakTarget.get();
            // If the activity has already been collected there is nothing to ask on or notify, so
            // proceed and cancel both return quietly.
            if (target == null) return;


            // Reusing REQUEST_STORAGE sends the result to the same case as a direct request.
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {

            WeatherCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;

            // Declining the rationale is reported as a plain denial and never as never-ask-again.
            target.onStorageDenied();

        }
    }


    /**
     * Works like StoragePermissionRequest for the location group: proceed requests under
     * REQUEST_LOCATION and cancel reports onLocationDenied.
     */
    private static final class LocationPermissionRequest implements PermissionRequest {

        private final WeakReference<WeatherCheckPermissionActivity> weakTarget;

        private LocationPermissionRequest(WeatherCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {

            WeatherCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;


            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }

        @Override
        public void cancel() {

            WeatherCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;

            target.onLocationDenied();

        }
    }
}
