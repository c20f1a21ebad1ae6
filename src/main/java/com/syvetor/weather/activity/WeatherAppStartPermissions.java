/*
 * Routes the start activity's permission checks through six fixed permission groups, each tied to
 * its own request code. A request method first tests whether the whole group is already held. If
 * it is, the method calls the matching check method on the activity at once; if not, it asks the
 * system and the outcome arrives later through handleRequestPermissionsResult. That handler maps
 * the request code back to its group and calls the activity's check method on a full grant, or
 * else a never-ask-again or denied callback. The class holds no state beyond these constants, so
 * the activity must forward its permission results here for the flow to finish.
 */
package com.syvetor.weather.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WeatherAppStartPermissions {

    private static final String[] LOCATION_PERMISSIONS =
            new String[] {};
    /**
     * Request codes 0 to 5 each pair one array with one case in handleRequestPermissionsResult, so
     * they must stay distinct within this class; they also differ from the 6 and 7 used by
     * WeatherCheckPermissions.
     */
    private static final int REQUEST_LOCATION = 0;

    private static final String[] LOCATION_STORAGE_PERMISSIONS =
            new String[] {

            };
    private static final int REQUEST_LOCATION_STORAGE = 1;

    private static final String[] LOCATION_STORAGE_PHONE_STATE_PERMISSIONS =
            new String[] {


            };
    private static final int REQUEST_LOCATION_STORAGE_PHONE_STATE = 2;

    private static final String[] PHONE_STATE_PERMISSIONS =
            new String[] { };
    private static final int REQUEST_PHONE_STATE = 3;

    private static final String[] STORAGE_PERMISSIONS =
            new String[] {

            };
    private static final int REQUEST_STORAGE = 4;

    private static final String[] STORAGE_PHONE_STATE_PERMISSIONS =
            new String[] {


            };
    private static final int REQUEST_STORAGE_PHONE_STATE = 5;


    /**
     * The class is used only through its static methods, and the private constructor keeps it from
     * being instantiated.
     */
    private WeatherAppStartPermissions() {}


    /**
     * When the group is already held this calls checkLocationStoragePhoneStatePermission, the same
     * method the result handler calls on a grant. The activity therefore takes its next step from
     * one place, whether access was granted earlier or just now, and the five request methods
     * below follow the same pattern.
     */
    static void requestLocationStoragePhoneStatePermission(WeatherAppStartCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_STORAGE_PHONE_STATE_PERMISSIONS)) {
            target.checkLocationStoragePhoneStatePermission();
        } else {
            // The answer comes back asynchronously under REQUEST_LOCATION_STORAGE_PHONE_STATE, so
            // nothing after this call may assume the permissions are granted.
            ActivityCompat.requestPermissions(target, LOCATION_STORAGE_PHONE_STATE_PERMISSIONS,
                    REQUEST_LOCATION_STORAGE_PHONE_STATE);
        }
    }

    static void requestLocationStoragePermission(WeatherAppStartCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_STORAGE_PERMISSIONS)) {
            target.checkLocationStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_STORAGE_PERMISSIONS,
                    REQUEST_LOCATION_STORAGE);
        }
    }

    static void requestStoragePhoneStatePermission(WeatherAppStartCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PHONE_STATE_PERMISSIONS)) {
            target.checkStoragePhoneStatePermission();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PHONE_STATE_PERMISSIONS,
                    REQUEST_STORAGE_PHONE_STATE);
        }
    }

    static void requestStoragePermission(WeatherAppStartCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS,
                    REQUEST_STORAGE);
        }
    }

    /**
     * The granted path calls checkPhoneStateNeedPermission, which is also what the
     * REQUEST_PHONE_STATE case calls on a grant.
     */
    static void requestPhoneStatePermission(WeatherAppStartCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkPhoneStateNeedPermission();
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS,
                    REQUEST_PHONE_STATE);
        }
    }


    static void requestLocationPermission(WeatherAppStartCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.checkLocationPermission();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS,
                    REQUEST_LOCATION);
        }
    }


    // A refusal without a rationale to show means the user chose "never ask again".
    static void handleRequestPermissionsResult(WeatherAppStartCheckPermissionActivity target,
                                               int requestCode, int[] grantResults) {
        // Each case judges the grant results for the whole group, so one refused permission in a
        // multi-permission request counts as a refusal.
        switch (requestCode) {

            case REQUEST_LOCATION:
                // verifyPermissions is true only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkLocationPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;

            // This case has just two outcomes, and any refusal goes to onLocationStorageDenied
            // with no separate never-ask-again callback.
            case REQUEST_LOCATION_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkLocationStoragePermission();
                } else {
                    target.onLocationStorageDenied();
                }
                break;

            case REQUEST_LOCATION_STORAGE_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkLocationStoragePhoneStatePermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_STORAGE_PHONE_STATE_PERMISSIONS)) {
                    target.onLocationStoragePhoneStateNeverAskAgain();
                } else {
                    target.onLocationStoragePhoneStateDenied();
                }
                break;

            case REQUEST_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                    target.onPhoneStateNeverAskAgain();
                } else {
                    target.onPhoneStateDenied();
                }
                break;

            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStoragePermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;

            case REQUEST_STORAGE_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStoragePhoneStatePermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PHONE_STATE_PERMISSIONS)) {
                    target.onStoragePhoneStateNeverAskAgain();
                } else {
                    target.onStoragePhoneStateDenied();
                }
                break;

            // Request codes this class did not issue fall through here and are ignored.
            default:
                break;
        }
    }
}
