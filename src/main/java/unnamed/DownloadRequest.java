/*
 * Mutable holder for one download: source URL, target file name and directory, and a silent flag
 * that has only a setter.
 */
package unnamed;

import java.io.File;

/**
 * 一次下载：地址、保存的文件名与目录、是否静默（不显示进度）
 */
public class DownloadRequest {
    private String url;
    private String fileName;
    private File directory;
    private boolean silent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getDirectory() {
        return directory;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * 下载完成后的文件
     */
    public File getTargetFile() {
        // A new File is built on each call; a null directory makes the name resolve against the
        // current directory, and a null fileName throws NullPointerException.
        return new File(directory, fileName);
    }
}
