/*
 * Keeps one shared list of package names in the order they were added, guarded by the instance
 * lock; entries are only ever appended, with duplicates and nulls kept as given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告安装包的下载队列：按顺序记下排队下载的应用包名；下载由 MustangDownloadManager 交给 DownloadHelper
 */
public final class DownloadQueue {

    private static final DownloadQueue INSTANCE = new DownloadQueue();

    private final List<String> packages = new ArrayList<>();

    private DownloadQueue() {
    }

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String pkgName) {
        packages.add(pkgName);
    }
}
