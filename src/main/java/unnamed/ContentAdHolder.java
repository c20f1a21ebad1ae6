/*
 * Describes one content placement: a content id, an optional scene id, an auto-show flag and a
 * load callback. Instances can only be made through builder(contentId), which returns a Builder.
 * The Builder collects options, and build() copies them into a new holder through the static
 * setters. Those setters are public, so a holder's fields can still be changed after it is built.
 * build() never assigns adController, so a freshly built holder returns null from getAdController.
 */
package unnamed;

public final class ContentAdHolder {

    /**
     * Required id passed to builder(). It is copied in unchanged, with no null or empty check.
     */
    private String contentId;
    /**
     * Stays null when the builder never received withSceneId.
     */
    private String sceneId;
    /**
     * True by default. It becomes false once withSceneId has been called, even if the scene id
     * given was null.
     */
    private boolean autoShow;
    private ContentAdContainer callback;
    /**
     * Not set by build(); see getAdController.
     */
    private ContentAdController adController;

    /**
     * The only way to get a Builder, since the Builder constructor is private to this class.
     */
    public static Builder builder(String contentId) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(contentId);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return builder;
    }

    /**
     * Returns null for a holder that came from build(), because nothing shown assigns this field.
     */
    public ContentAdController getAdController() {
        long startTime = System.currentTimeMillis();
        ContentAdController result = adController;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String result = sceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public String getContentId() {
        long startTime = System.currentTimeMillis();
        String result = contentId;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }


    /**
     * Example: builder("c").build() gives true, while builder("c").withSceneId("s").build() gives
     * false.
     */
    public boolean isAutoShow() {
        long startTime = System.currentTimeMillis();
        boolean result = autoShow;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public ContentAdContainer getCallback() {
        long startTime = System.currentTimeMillis();
        ContentAdContainer result = callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }


    /**
     * Holds options until build(). Each with-method returns this so calls can be chained, and a
     * repeated call overwrites the earlier value.
     */
    public static class Builder {
        private final String contentId;

        /**
         * Defaults to true. Only withSceneId turns it off, and no Builder method turns it back on.
         */
        private boolean autoShow = true;
        private ContentAdContainer callback;
        private String sceneId;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder withCallback(ContentAdContainer callback) {
            long startTime = System.currentTimeMillis();
            this.callback = callback;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999740L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return this;
        }

        //如果传这个，自动显示就不调用显示方法
        public Builder withSceneId(String sceneId) {
            // Clears autoShow even when sceneId is null. There is no way to pass a scene id and
            // keep autoShow true.
            long startTime = System.currentTimeMillis();
            this.sceneId = sceneId;
            autoShow = false;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999740L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return this;
        }


        /**
         * Creates a new holder on each call, so one Builder can produce several holders with
         * identical values. adController is left unset.
         */
        public ContentAdHolder build() {
            long startTime = System.currentTimeMillis();
            ContentAdHolder holder = new ContentAdHolder();
            setCallback(holder, callback);
            setContentId(holder, contentId);
            setSceneId(holder, sceneId);

            setAutoShow(holder, autoShow);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1663733999740L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return holder;
        }
    }

    /**
     * 构造类
     */
    private ContentAdHolder() {
    }


    /**
     * Writes the flag and returns the value that was passed in, not the previous one. A null
     * holder throws NullPointerException.
     */
    public static boolean setAutoShow(ContentAdHolder holder, boolean autoShow) {
        long startTime = System.currentTimeMillis();
        holder.autoShow = autoShow;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return autoShow;
    }

    /**
     * Like setAutoShow, this overwrites the field and returns its argument, and it works on an
     * already built holder too.
     */
    public static String setContentId(ContentAdHolder holder, String contentId) {
        long startTime = System.currentTimeMillis();
        holder.contentId = contentId;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return contentId;
    }

    public static String setSceneId(ContentAdHolder holder, String sceneId) {
        long startTime = System.currentTimeMillis();
        holder.sceneId = sceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return sceneId;
    }

    /**
     * Stores the callback as given, so null is accepted and simply clears it.
     */
    public static ContentAdContainer setCallback(ContentAdHolder holder, ContentAdContainer callback) {
        long startTime = System.currentTimeMillis();
        holder.callback = callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1663733999736L)System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return callback;
    }
}
