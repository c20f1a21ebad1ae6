/*
 * Appends lines to a named file under the app-specific external files directory. The work runs on
 * a ThreadUtils IO thread, so appendLine returns before the write happens. Each write fetches the
 * application context from the IModuleSceneAdService found through ServiceLocator. A file that has
 * grown past MAX_FILE_SIZE is deleted, so the next line starts a fresh file. The constructor is
 * package-private; in the shown code, instances come from AppLogger.createWriter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

public class LogFileWriter {
    private final String fileName;
    /**
     * 268435456 bytes is 256 × 1024 × 1024, that is 256 MiB.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    private static final String LOG_DIR_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A null or empty name falls back to a fixed default file name obtained from StringDecoder.
     */
    LogFileWriter(String filename) {
        if(TextUtils.isEmpty(filename)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = filename;
        }

    }

    public void appendLine(final String line) {
        long t1 = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long t1 = System.currentTimeMillis();
                IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
                Context applicationContext = adService.getApplication();
                // Without an application context the line is dropped silently and nothing is
                // written.
                if(applicationContext == null) {
                    long elapsed = System.currentTimeMillis() - t1;
                    if(elapsed > 1663733998464L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                } else {
                    // The target path is rebuilt on every call, inside a subdirectory of the app's
                    // external files directory whose name comes from StringDecoder.
                    File targetFile = new File(applicationContext.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), LogFileWriter.this.fileName);
                    long fileSize = FileUtils.getFileSize(targetFile);
                    // Oversized log files are deleted before appending.
                    if(targetFile.exists() && fileSize > MAX_FILE_SIZE) {
                        FileUtils.deleteFile(targetFile.getPath());
                    }

                    // Append mode adds the line after any existing content; if the file was just
                    // deleted above, this line becomes the first of a new file.
                    FileIOUtils.writeFileFromString(targetFile, line + "\n", true);
                    long elapsed = System.currentTimeMillis() - t1;
                    if(elapsed > 1663733998464L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
            }

            // These callbacks ignore the result, cancellation and failure, so a failed write is
            // never reported back to the caller of appendLine.
            @Override
            public void onSuccess(Object result) {
                long t1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998464L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel() {
                long t1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998464L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFail(Throwable t) {
                long t1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - t1;
                if(elapsed > 1663733998464L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - t1;
        if(elapsed > 1663733998464L)System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
