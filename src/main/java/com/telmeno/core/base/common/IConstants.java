/*
 * Shared directory constants.
 */
package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

/**
 * 公共常量
 */
public interface IConstants {

    /** 系统公共目录名 */
    interface Directory {
        String DOWNLOADS = Environment.DIRECTORY_DOWNLOADS;
    }

    /** 本应用使用的目录 */
    interface Paths {
        /**
         * Built once, when Paths is first loaded, from the external storage root joined to the
         * Downloads folder name, for example /storage/emulated/0/Download.
         */
        String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator
                + Environment.DIRECTORY_DOWNLOADS;
    }
}
