/*
 * Collects Creators in insertion order. DownloadManager.start calls each one once per download, in
 * that order, before it fills in defaults, and keeps the non-null callbacks they return.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次下载的配置：按顺序加入的各个 Creator。
 * 每个 Creator 在下载开始前调整下载请求（目录、文件名），并可给出一个要回调的 DownloadCallback（没有则返回 null）。
 */
public class DownloadConfig {

    public interface Creator {
        DownloadCallback create(Context context, DownloadRequest request);
    }

    private final List<Creator> creators = new ArrayList<>();

    private DownloadConfig() {
    }

    /**
     * 每次下载各用一份新的配置
     */
    public static DownloadConfig getInstance() {
        // A fresh instance on every call, so creators added for one download never carry over to
        // another.
        return new DownloadConfig();
    }

    public DownloadConfig addCreator(Creator creator) {
        // null creators are dropped, so the list never holds null.
        if (creator != null) {
            creators.add(creator);
        }
        return this;
    }

    public List<Creator> getCreators() {
        return creators;
    }
}
