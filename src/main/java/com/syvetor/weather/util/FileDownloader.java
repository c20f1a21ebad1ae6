/*
 * Downloads a URL to a local file on a worker thread and reports the outcome through
 * DownloadCallback. download only hands the work off to doDownload. doDownload opens an
 * HttpURLConnection, recreates the destination file and copies the response in 1024-byte chunks.
 * It then calls onSuccess, or onFailure on any IOException. The callback is invoked from the
 * thread the download ran on, not from the caller's thread.
 */
package com.syvetor.weather.util;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.service.DownloadCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ThreadHelper;

public class FileDownloader {

    /**
     * Returns at once; the result comes only through callback, which may be null.
     */
    public static void download(String imageUrl, String destinationPath, DownloadCallback callback) {
        ThreadHelper.runOnWorker(()->{
            doDownload(imageUrl, destinationPath, callback);
        });
    }

    private static void doDownload(String imageUrl, String destinationPath, DownloadCallback callback) {
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            connection.connect();

            // The response stream is opened before the file is touched, so a failed connection
            // throws before an existing destination file is deleted.
            inputStream = new BufferedInputStream(connection.getInputStream());

            // 重建目标文件
            File file = new File(destinationPath);
            if (file.exists()) {
                file.delete();
            }
            // mkdir creates only the last missing directory level; if higher levels are missing,
            // createNewFile throws IOException and the failure path runs.
            file.getParentFile().mkdir();
            file.createNewFile();

            outputStream = new BufferedOutputStream(new FileOutputStream(destinationPath));

            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at end of stream. Only the first bytesRead bytes of each chunk are
            // written, so a short final read adds no leftover buffer data.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();

            connection.disconnect();
            // At this point bytesRead holds -1, the end-of-stream value that ended the loop.
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + destinationPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + bytesRead);

            // The null check lets callers start a download without listening for the result.
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        } finally {
            // Runs on both success and failure, and releases whichever of the three resources were
            // opened before any exception.
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
