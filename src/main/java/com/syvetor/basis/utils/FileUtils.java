/*
 * Locates the app's private storage directory and keeps a persistent device id there. getDeviceId
 * returns the in-memory copy, else the stored file's content, else a fresh random id that it
 * writes to the file. The class also reads a stored server environment name and maps the ROM that
 * RomUtils detects to a small integer device type.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 应用文件目录、设备标识文件与机型判断
 */
public final class FileUtils {

    private static final String DEVICE_ID_FILE = "device_id";
    private static final String SERVER_ENV_FILE = "server_env";

    public static final int DEVICE_OTHER = 0;
    public static final int DEVICE_HUAWEI = 1;
    public static final int DEVICE_XIAOMI = 2;
    public static final int DEVICE_OPPO = 3;
    public static final int DEVICE_VIVO = 4;
    public static final int DEVICE_MEIZU = 5;

    /**
     * In-memory copy of the id; only the synchronized getDeviceId sets it.
     */
    private static String deviceId;

    private FileUtils() {
    }

    /**
     * 应用私有存储目录（优先外部存储）
     */
    public static String getStoragePath(Context context) {
        // Returns null when external storage isn't available, in which case internal storage is
        // used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 设备标识：首次生成后写入文件，之后一直沿用
     */
    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String stored = readFile(context);
        if (TextUtils.isEmpty(stored)) {
            // Produces 32 hex characters: a random UUID with its four dashes removed.
            stored = UUID.randomUUID().toString().replace("-", "");
            // A failed write is only logged, so the id works for this process but a new one is
            // generated on the next launch.
            write(new File(getStoragePath(context), DEVICE_ID_FILE), stored);
        }
        deviceId = stored;
        return deviceId;
    }

    /**
     * 读取设备标识文件的内容，没有时返回空串
     */
    public static String readFile(Context context) {
        return read(new File(getStoragePath(context), DEVICE_ID_FILE));
    }

    /**
     * 读取保存的服务器环境名，没有时返回空串
     */
    public static String readServerEnv(Context context) {
        return read(new File(getStoragePath(context), SERVER_ENV_FILE));
    }

    public static int getDeviceType() {
        // Checks run in this order and the first match wins; no match gives DEVICE_OTHER.
        if (RomUtils.isHuawei()) {
            return DEVICE_HUAWEI;
        }
        if (RomUtils.isXiaomi()) {
            return DEVICE_XIAOMI;
        }
        if (RomUtils.isOppo()) {
            return DEVICE_OPPO;
        }
        if (RomUtils.isVivo()) {
            return DEVICE_VIVO;
        }
        if (RomUtils.isMeizu()) {
            return DEVICE_MEIZU;
        }
        return DEVICE_OTHER;
    }

    /**
     * 通知栏小图标能否显示彩色（其余系统只取图标的透明度）
     */
    public static boolean isColorSmallIcon() {
        // Only the DEVICE_XIAOMI type returns true.
        return getDeviceType() == DEVICE_XIAOMI;
    }

    private static String read(File file) {
        // A missing file or a directory yields an empty string.
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than requested, so it loops until the buffer is full or
            // the stream ends; off then bounds the bytes decoded.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            // trim removes surrounding whitespace, so a trailing newline doesn't become part of
            // the value.
            return new String(data, 0, off, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    private static void write(File file, String content) {
        File parent = file.getParentFile();
        // Creates missing parent directories first; if that fails, opening the stream throws, and
        // the error is logged.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream replaces any existing content rather than appending.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
