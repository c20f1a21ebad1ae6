/*
 * Drives a dialog-led runtime permission flow for location (type 1) or storage (type 2). A static
 * entry point stores the caller's callback and starts this activity, and onCreate dispatches on
 * mRequestPermissionType to a request dialog that either starts the system request or rejects.
 * System results are handed to WeatherCheckPermissions, and the grant, denied and never-ask-again
 * overrides then finish with allow, show a retry dialog, or show a dialog that opens the app
 * settings page. The static hasLocateRequest and hasStorageRequest flags outlive each activity
 * instance and decide when a type counts as never-ask-again, while isLaunchSettingPage makes
 * onResume recheck the permission after the user returns from settings. Each user choice is also
 * reported to the usage, statistics or notification trackers.
 */
package com.syvetor.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.dialog.WeatherAgainPermissionDialog;
import com.syvetor.weather.dialog.WeatherRequestPermissionDialog;

import permissions.dispatcher.PermissionRequest;

import unnamed.BlockListChecker;
import unnamed.NotificationEvents;
import unnamed.StatisticsReporter;
import unnamed.UsageTracker;

public class WeatherCheckPermissionActivity extends CheckPermissionBaseActivity {

    /**
     * Set only when the location request dialog has been shown by this instance. Together with the
     * block list group check and the cache switch, it lets a later location denial or
     * never-ask-again result reject at once instead of showing a second dialog. The storage path
     * never sets it.
     */
    private boolean isDialogShowOneTime = false;

    private WeatherRequestPermissionDialog weatherRequestPermissionDialog;
    /**
     * One settings dialog per instance, built lazily by whichever never-ask-again handler runs
     * first and carrying that handler's type. onResume and onDestroy dismiss it.
     */
    private WeatherAgainPermissionDialog launchSettingDialog;
    /**
     * Set only from the settings dialog's open button. So whenever onResume sees it true,
     * launchSettingDialog is non-null and can be dismissed.
     */
    private boolean isLaunchSettingPage;
    /**
     * Static, so these last for the whole process rather than one activity instance. Once a
     * request for a type has been started, a later false rationale result is read as
     * never-ask-again. Before any request the rationale check is also false, which is why the flag
     * is needed to tell the two apart.
     */
    private static boolean hasLocateRequest;
    private static boolean hasStorageRequest;

    /**
     * The callback goes into a shared static field before the activity starts, so a second request
     * made before the first finishes replaces the earlier callback. The extra carries 1, the value
     * onCreate compares mRequestPermissionType against for location.
     */
    public static void requestLocationPermission(PermissionCallback callback) {
        mWeatherPermissionCallback = callback;
        Intent intent = new Intent(AppContext.getContext(), WeatherCheckPermissionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Same as the location entry point but with type 2, which onCreate routes to handleStorage.
     */
    public static void requestStoragePermission(PermissionCallback callback) {
        mWeatherPermissionCallback = callback;
        Intent intent = new Intent(AppContext.getContext(), WeatherCheckPermissionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other type, such as 3, which onResume also checks, shows no dialog here.
        if (mRequestPermissionType == 1) {
            handleLocation();
        } else if (mRequestPermissionType == 2) {
            handleStorage();
        }
    }

    private void handleLocation() {
        // A known permanent denial skips the request dialog and goes straight to the settings
        // dialog path.
        if (isNeverAskAgain(this, 1)) {
            onLocationNeverAskAgain();
        } else if (weatherRequestPermissionDialog != null
                && weatherRequestPermissionDialog.isShowing()) {
            // Avoids stacking a second request dialog when this runs again in the same instance
            // while the first one is still visible.
            return;
        } else {
            weatherRequestPermissionDialog = new WeatherRequestPermissionDialog(this, 1,
                    new WeatherRequestPermissionDialog.RequestPermissionCallback() {
                        @Override
                        public void onOpenClick() {
                            UsageTracker.reportOnOff(true);
                            StatisticsReporter.reportPayStatus(true);
                            // Marks that a real system request has been made, so a later denial
                            // without rationale is treated as never-ask-again by isNeverAskAgain.
                            hasLocateRequest = true;
                            WeatherCheckPermissions.requestLocationPermission(WeatherCheckPermissionActivity.this);
                            StatisticsReporter.reportCancel();
                            UsageTracker.reportTagged(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }

                        @Override
                        public void onCancelClick() {
                            UsageTracker.reportOnOff(false);
                            StatisticsReporter.reportPayStatus(false);
                            StatisticsReporter.reportOrderState(false);
                            // Declining ends the flow with a rejection, after the refusal has been
                            // reported.
                            rejectAndFinish();
                        }
                    });

            //记录弹窗已展示过一次
            isDialogShowOneTime = true;
            weatherRequestPermissionDialog.show();
            UsageTracker.reportStageFour();
            StatisticsReporter.reportRenewal();
        }
    }

    private void handleStorage() {
        // Unlike the location path, storage never sets isDialogShowOneTime, so its denial handlers
        // have no early-reject branch.
        if (isNeverAskAgain(this, 2)) {
            onStorageNeverAskAgain();
        } else if (weatherRequestPermissionDialog != null
                && weatherRequestPermissionDialog.isShowing()) {
            return;
        } else {
            weatherRequestPermissionDialog = new WeatherRequestPermissionDialog(this, 2,
                    new WeatherRequestPermissionDialog.RequestPermissionCallback() {
                        @Override
                        public void onOpenClick() {
                            // Set before the request starts so that isNeverAskAgain can recognise
                            // a permanent denial on a later launch.
                            hasStorageRequest = true;
                            WeatherCheckPermissions.requestStoragePermission(WeatherCheckPermissionActivity.this);
                            NotificationEvents.reportTypeThree(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            NotificationEvents.reportTypeTwo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            UsageTracker.reportTagged(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }

                        @Override
                        public void onCancelClick() {
                            rejectAndFinish();
                            NotificationEvents.reportTypeThree(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
            weatherRequestPermissionDialog.show();
            NotificationEvents.reportTypeTwo(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns true only when a request for that type was already started in this process and the
     * rationale check now returns false. For example, on first launch hasLocateRequest is false,
     * so the result is false and the request dialog appears. After tapping open the flag is true,
     * and if the user then denies permanently, the check returns true on the next launch. Unknown
     * types return false.
     */
    public static boolean isNeverAskAgain(Activity activity, int permissionType) {
        switch (permissionType) {
            case 1:
                if (hasLocateRequest && !permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity,
                        new String[]{})) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                break;
            case 2:
                if (hasStorageRequest && !permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity,
                        new String[]{})) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Grant handler: after the base class has handled the grant, allowAndFinish ends the flow. The
     * storage grant handler works the same way.
     */
    @Override
    void checkLocationNeedPermission() {
        super.checkLocationNeedPermission();
        allowAndFinish();
    }

    @Override
    void checkStorageNeedPermission() {
        super.checkStorageNeedPermission();
        allowAndFinish();
    }

    @Override
    void onLocationDenied() {
        super.onLocationDenied();
        // Skips the retry dialog only when the request dialog was shown in this instance,
        // BlockListChecker.isInGroupFive is true and the cache switch is on. Otherwise a type 1
        // retry dialog is shown.
        if (isDialogShowOneTime && BlockListChecker.isInGroupFive(this) && CacheManager.getInstance().isSwitchOn()) {
            rejectAndFinish();
        } else {
            // The third argument is false here and true in the never-ask-again handlers. The open
            // action itself comes from the callback, which reruns the system request rather than
            // opening settings.
            new WeatherAgainPermissionDialog(this, 1, false,
                    new WeatherAgainPermissionDialog.AgainPermissionCallback() {
                        @Override
                        public void onOpenClick() {
                            UsageTracker.reportChoice(true);
                            StatisticsReporter.reportTrial(true);
                            WeatherCheckPermissions.requestLocationPermission(WeatherCheckPermissionActivity.this);
                            StatisticsReporter.reportCancel();
                        }

                        @Override
                        public void onCancelClick() {
                            UsageTracker.reportChoice(false);
                            StatisticsReporter.reportTrial(false);
                            StatisticsReporter.reportOrderState(false);
                            rejectAndFinish();
                        }
                    }).show();
            UsageTracker.reportStageFive();
            StatisticsReporter.reportUpgrade();
        }
    }

    @Override
    void onStorageDenied() {
        super.onStorageDenied();
        // Storage denial has no early-reject check, so it always shows the retry dialog.
        new WeatherAgainPermissionDialog(this, 2, false,
                new WeatherAgainPermissionDialog.AgainPermissionCallback() {
                    @Override
                    public void onOpenClick() {
                        NotificationEvents.reportTypeThree(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        NotificationEvents.reportTypeTwo(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        WeatherCheckPermissions.requestStoragePermission(WeatherCheckPermissionActivity.this);
                    }

                    @Override
                    public void onCancelClick() {
                        rejectAndFinish();
                        NotificationEvents.reportTypeThree(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).show();
        NotificationEvents.reportTypeTwo(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    void onLocationNeverAskAgain() {
        super.onLocationNeverAskAgain();
        if (isDialogShowOneTime && BlockListChecker.isInGroupFive(this) && CacheManager.getInstance().isSwitchOn()) {
            rejectAndFinish();
        } else {
            // Built once and reused, so repeated never-ask-again results in this instance show the
            // same dialog. Because the field is shared, whichever type built it first keeps its
            // type.
            if (launchSettingDialog == null) {
                launchSettingDialog = new WeatherAgainPermissionDialog(this, 1, true,
                        new WeatherAgainPermissionDialog.AgainPermissionCallback() {
                            @Override
                            public void onOpenClick() {
                                UsageTracker.reportFlag(true);
                                UsageTracker.reportStageNine();
                                StatisticsReporter.reportSubscribeChoice(true);
                                StatisticsReporter.reportShare();
                                PermissionUtils.launchAppDetailsSettings();
                                // Set after launching settings so that onResume, which runs when
                                // the user comes back, knows to recheck the permission.
                                isLaunchSettingPage = true;
                            }

                            @Override
                            public void onCancelClick() {
                                UsageTracker.reportFlag(false);
                                StatisticsReporter.reportSubscribeChoice(false);
                                StatisticsReporter.reportOrderState(false);
                                rejectAndFinish();
                            }
                        });
            }
            launchSettingDialog.show();
            UsageTracker.reportStageEight();
            StatisticsReporter.reportRestore();
        }
    }

    @Override
    void onStorageNeverAskAgain() {
        super.onStorageNeverAskAgain();
        // Shares the location handler's dialog field, so if a location settings dialog was already
        // built in this instance, that one is shown instead.
        if (launchSettingDialog == null) {
            launchSettingDialog = new WeatherAgainPermissionDialog(this, 2, true,
                    new WeatherAgainPermissionDialog.AgainPermissionCallback() {
                        @Override
                        public void onOpenClick() {
                            PermissionUtils.launchAppDetailsSettings();
                            isLaunchSettingPage = true;
                            NotificationEvents.reportTypeThree(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            NotificationEvents.reportTypeFour();
                        }

                        @Override
                        public void onCancelClick() {
                            rejectAndFinish();
                            NotificationEvents.reportTypeThree(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
        }
        launchSettingDialog.show();
        NotificationEvents.reportTypeTwo(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * request.proceed continues the pending system request without showing any explanation screen.
     */
    void onLocationShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but isLaunchSettingPage is still false then, so
        // these branches only act after returning from settings.
        if (isLaunchSettingPage && mRequestPermissionType == 1) {
            StatisticsReporter.reportSearch();
            if (hasLocationPermission()) {
                StatisticsReporter.reportOrderState(true);
                launchSettingDialog.dismiss();
                allowAndFinish();
            } else {
                StatisticsReporter.reportOrderState(false);
            }
        } else if (isLaunchSettingPage && mRequestPermissionType == 2) {
            NotificationEvents.reportTypeFive();
            if (hasStoragePermission()) {
                launchSettingDialog.dismiss();
                allowAndFinish();
                NotificationEvents.reportTypeSix(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                NotificationEvents.reportTypeSix(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else if (isLaunchSettingPage && mRequestPermissionType == 3) {
            // Type 3 has no dialog or reporting here. Without the permission nothing happens and
            // the activity stays open.
            if (hasPhoneStatePermission()) {
                allowAndFinish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        // It is null when no never-ask-again path ran.
        if (launchSettingDialog != null) {
            launchSettingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results, with this activity, to WeatherCheckPermissions, the same helper
        // used to start the location and storage requests.
        WeatherCheckPermissions.handleRequestPermissionsResult(this, requestCode, grantResults);
    }
}
