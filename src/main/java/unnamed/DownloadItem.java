/*
 * Holds a name and a URL for one download; both start empty, but the constructor overwrites them
 * with whatever it is given, null included.
 */
package unnamed;

public class DownloadItem {
    private String name = "";
    private String url = "";

    public DownloadItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
