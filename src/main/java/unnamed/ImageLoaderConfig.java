/*
 * Configures the Universal Image Loader singleton and supplies shared display options.
 * initImageLoader builds a configuration whose disk cache stores files under
 * StorageConfig.imageCacheDir, named by an MD5-based generator, and whose downloader turns a
 * network IOException into a null stream. It then initializes the loader and passes the same
 * directory to FileUtils.clearDirectory. getDefaultOptions hands out one static options object
 * with memory and disk caching on. Each method also times itself with System.currentTimeMillis and
 * prints only when that time exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.AppContextHolder;
import com.telmeno.core.base.common.config.StorageConfig;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderConfig {
    /**
     * Built once when the class loads with both caching flags on, so images are kept in memory and
     * written to the disk cache that initImageLoader configures.
     */
    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Returns the same static instance on every call rather than building a new one.
     */
    public static DisplayImageOptions getDefaultOptions() {
        long mark = System.currentTimeMillis();
        DisplayImageOptions opts = defaultOptions;
        long elapsed = System.currentTimeMillis() - mark;
        // The print fires only when the measured milliseconds exceed this fixed threshold; the
        // returned value does not depend on it.
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return opts;
    }


    public static void initImageLoader(Context context) {
        long mark = System.currentTimeMillis();
        // UnlimitedDiskCache puts no size bound on the directory, and the null second argument
        // means there is no reserve directory to fall back on.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(StorageConfig.imageCacheDir), null, new Md5FileNameGenerator() {

                    /**
                     * Builds the cache file name from the generated name and, where it differs from
                     * the result of FileUtils.getFileExtension, the URL's last path segment.
                     */
                    @Override
                    public String generate(String imageUri) {
                        long start = System.currentTimeMillis();
                        // Null or empty URIs skip hashing and return the decoded name directly, so
                        // they never reach Uri.parse or super.generate.
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            String emptyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1663733998446L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return emptyName;
                        }
                        /*** 判断原来的url 是否包含 图片名称**/
                        Uri uri = Uri.parse(imageUri);
                        String path = uri.getLastPathSegment();
                        if (path != null) {
                            String extString = FileUtils.getFileExtension(path);
                            // A null extension, or one equal to the whole segment, makes the name
                            // the MD5 of the full URI plus the decoded suffix, without the segment
                            // itself.
                            if (extString == null || extString.equals(path)) {
                                imageUri = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1663733998446L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return imageUri;
                            }
                            imageUri = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path;
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1663733998446L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return imageUri;
                        }
                        // With no path segment the name takes the same form as the no-extension
                        // case.
                        imageUri = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1663733998446L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return imageUri;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    // Wraps the base network fetch; only IOException is caught, so any other
                    // exception from super still propagates to the caller.
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long start = System.currentTimeMillis();
                        InputStream is = null;
                        try {
                            is = super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException ie) {
                            // A failed load yields no stream instead of an error.
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1663733998446L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1663733998446L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return is;
                    }
                }).build();
        // The singleton keeps the first configuration given to init, so a later call here does not
        // replace a configuration already in place.
        ImageLoader.getInstance().init(config);
        // Runs after init on the directory the disk cache writes to, so it acts on whatever files
        // were already cached there.
        FileUtils.clearDirectory(StorageConfig.imageCacheDir);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean hasRequiredPermissions() {
        long mark = System.currentTimeMillis();
        boolean ok = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ok;
    }

}
