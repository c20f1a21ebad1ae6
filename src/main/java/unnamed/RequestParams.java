package unnamed;

/**
 * Plain mutable holder: setters store values as given with no null or range checks, and nothing is
 * synchronized, so an instance shared across threads needs outside locking.
 */
public class RequestParams {
    private String labelText;

    // Return the inner label string
    public String getLabel() {
        return labelText;
    }

    // Set the inner label string
    public void setLabel(String labelText) {
        this.labelText = labelText;
    }

    /**
     * String fields start null, their getters return null until set, and every setter accepts
     * null.
     */
    private String name;

    // Return request name
    public String getName()
    {
        return name;
    }

    // Set request name
    public void setName(String name)
    {
        this.name = name;
    }

    private String url;

    // Return the URL
    public String getUrl()
    {
        return url;
    }

    // Set the URL
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * The boolean fields (enabled, cached, visible, loaded) all read false until a setter changes
     * them.
     */
    private boolean enabled;

    // Test whether the request is enabled
    public boolean isEnabled()
    {
        return enabled;
    }

    // Enable or disable the request
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Width and height accept any int, including zero and negatives, and nothing ties one to the
     * other.
     */
    private int width;

    // Return current width
    public int getWidth()
    {
        return this.width;
    }

    // Set the width value
    public void setWidth(int width)
    {
        this.width = width;
    }

    private int height;

    // Get current height
    public int getHeight()
    {
        return height;
    }

    // Set the height value
    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * Count and retryCount accept any int with no lower or upper bound.
     */
    private int count;

    // Retrieve the count
    public int getCount()
    {
        return count;
    }

    // Set the count value
    public void setCount(int count)
    {
        this.count = count;
    }

    private String tag;

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    /**
     * The timestamp is a raw long stored unchanged, with no unit or range enforced here.
     */
    private long timestamp;

    // Sets the timestamp value
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    private String source;

    // Returns the source value
    public String getSource()
    {
        return source;
    }

    // Sets the source value
    public void setSource(String source)
    {
        this.source = source;
    }

    private String target;

    // Get the target identifier
    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    private boolean cached;

    public void setCached(boolean cached)
    {
        this.cached = cached;
    }

    private int retryCount;

    public void setRetryCount(int retryCount)
    {
        this.retryCount = retryCount;
    }

    private String channel;

    // Return the channel
    public String getChannel()
    {
        return channel;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    /**
     * The explicit 0 equals the int default, so a fresh object reports position 0 before any set.
     */
    private int position = 0;

    // Set the position
    public void setPosition(int position)
    {
        this.position = position;
    }

    // Get current position
    public int getPosition()
    {
        return position;
    }

    // Visibility flag
    private boolean visible;

    // Return whether it is visible
    public boolean isVisible()
    {
        return visible;
    }

    // Set visibility flag
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    // 判断是否加载过
    private boolean loaded = false;

    // Set loaded state
    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    // Is already loaded
    public boolean isLoaded()
    {
        return this.loaded;
    }
}
