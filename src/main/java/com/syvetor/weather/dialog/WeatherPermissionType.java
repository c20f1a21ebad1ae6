/*
 * Defines the int constants for the permission kinds the dialogs accept; the annotation is kept
 * only in source.
 */
package com.syvetor.weather.dialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WeatherPermissionType {
        int LOCATION = 1;
        int EXTERNAL_STORAGE = 2;
        int PHONE_STATE = 3;
        int APP_START = 4;
}
