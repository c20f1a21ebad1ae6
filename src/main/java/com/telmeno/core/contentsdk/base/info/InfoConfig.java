/*
 * Collects the settings for an information feed (access key, custom style callback, ad event
 * listener, dark mode, local city, page size, request timeout, text size and image display) and
 * assembles them through the nested Builder. A caller starts from newBuilder(key) or from
 * toBuilder() on an existing config, chains Builder setters, then calls build(). build() creates a
 * fresh InfoConfig and writes each Builder value into it through the static setX(instance, value)
 * helpers. Builder(InfoConfig) reads a config back field by field through the static
 * getX(instance) helpers. After build the key is fixed, but the listener can be replaced through
 * setListener and the other fields through the public static setters.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

/**
 * The only constructor is private, and in this class only Builder.build() calls it. A new instance
 * therefore holds Java defaults (null, false, 0) until build() copies the Builder values into it.
 */
public final class InfoConfig {

    /**
     * Set once by the constructor from the Builder's key. newBuilder passes its argument through
     * without a check, so a null key is stored as null.
     */
    private final String key;
    /**
     * build() and Builder(InfoConfig) copy this reference and not the callback object. Configs
     * built from the same Builder, or round-tripped through toBuilder(), therefore share one
     * callback object.
     */
    private ContentInfoCallback style;
    /**
     * This is the only field, besides key, that has an instance-level way in:
     * setListener(AdEventListener) can replace it on a built config.
     */
    private AdEventListener listener;

    private boolean darkMode;
    /**
     * Filled from the Builder field named title. Builder.setLocalCity writes to that title field,
     * and build() passes it to setLocalCity(instance, value).
     */
    private String localCity;
    /**
     * Stored exactly as given, with no range check in the Builder or the static setter, so 0 or a
     * negative page size passes through unchanged. Builders from newBuilder start at 10.
     */
    private int pageSize;
    /**
     * Stored as given without validation. Builders from newBuilder start at 10000.
     */
    private int requestTimeoutMillis;
    /**
     * Builders from newBuilder start at InfoTextSize.NORMAL. A null passed to Builder.setTextSize
     * is stored as null, because nothing checks it.
     */
    private InfoTextSize textSize;
    /**
     * Builders from newBuilder start at false, so images stay off unless setShowImage(true) is
     * called.
     */
    private boolean showImage;

    private InfoConfig(String key) {
        this.key = key;
    }

    /**
     * 获取配置的Key
     *
     * @return Key
     */
    public String getKey() {
        long startTime = System.currentTimeMillis();
        String resultValue = this.key;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * 判断落地页是否使用深色模式
     *
     * @return 是否深色模式
     */
    public boolean isDarkMode() {
        long startTime = System.currentTimeMillis();
        boolean resultValue = darkMode;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * 获取本地频道要展示的城市
     *
     * @return 城市名
     */
    public String getLocalCity() {
        long startTime = System.currentTimeMillis();
        String resultValue = this.localCity;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * 获取信息流的分页数量
     *
     * @return 分页数量
     */
    public int getPageSize() {
        long startTime = System.currentTimeMillis();
        int resultValue = this.pageSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * Returns the stored timeout. For a config built from newBuilder without a
     * setRequestTimeoutMillis call, this is 10000.
     */
    public int getRequestTimeoutMillis() {
        long startTime = System.currentTimeMillis();
        int resultValue = this.requestTimeoutMillis;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * 获取信息流文本字号大小
     *
     * @return 字号大小
     */
    public InfoTextSize getTextSize() {
        long startTime = System.currentTimeMillis();
        InfoTextSize resultValue = textSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * 判断信息流是否展示图片
     *
     * @return 是否展示图片
     */
    public boolean isShowImage() {
        long startTime = System.currentTimeMillis();
        boolean resultValue = showImage;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * 获取信息流的自定义样式
     *
     * @return 自定义样式
     */
    public ContentInfoCallback getStyle() {
        long startTime = System.currentTimeMillis();
        ContentInfoCallback resultValue = this.style;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * 获取信息流的广告事件监听器
     *
     * @return 广告事件监听器
     */
    public AdEventListener getListener() {
        long startTime = System.currentTimeMillis();
        AdEventListener resultValue = this.listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * Replaces the listener on this config only. The Builder that produced it and any config built
     * from that Builder later keep their own listener reference.
     */
    public void setListener(AdEventListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static getters read the private field of the instance passed in, so Builder(InfoConfig)
     * can copy a config one field at a time. A null instance throws NullPointerException at the
     * field access.
     */
    public static String getKey(InfoConfig instance) {
        long jobTimer = System.currentTimeMillis();
        String tempValue = instance.key;
        long jobDelay = System.currentTimeMillis() - jobTimer;
        if (jobDelay > 1663733999743L) {
            System.out.println(jobDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempValue;
    }

    /**
     * Returns the same callback reference the config holds, with no copy made.
     */
    public static ContentInfoCallback getStyle(InfoConfig instance) {
        long medianTime = System.currentTimeMillis();
        ContentInfoCallback paramValue = instance.style;
        long finishTime = (System.currentTimeMillis() - medianTime);
        if (finishTime > 1663733999743L) {
            System.out.println((finishTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return paramValue;
    }

    public static AdEventListener getListener(InfoConfig instance) {
        long startTime = System.currentTimeMillis();
        AdEventListener resultValue = instance.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1663733999743L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * Reads the darkMode field directly. The result matches instance.isDarkMode().
     */
    public static boolean isDarkMode(InfoConfig instance) {
        long initialTime = System.currentTimeMillis();
        boolean returnValue = instance.darkMode;
        long returnTime = System.currentTimeMillis() - initialTime;
        if (returnTime > 1663733999743L) {
            System.out.println((returnTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return returnValue;
    }

    /**
     * Returns the stored city, which came from the Builder's title field when the config was
     * built.
     */
    public static String getLocalCity(InfoConfig instance) {
        long jobStart = System.currentTimeMillis();
        String tempValue = instance.localCity;
        long jobDuration = System.currentTimeMillis() - jobStart;
        if (jobDuration > 1663733999743L) {
            System.out.println(jobDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempValue;
    }

    /**
     * Returns the page size exactly as stored, including 0 or negative values if the Builder was
     * given them.
     */
    public static int getPageSize(InfoConfig instance) {
        long internalStart = System.currentTimeMillis();
        int temporaryValue = instance.pageSize;
        long internalDuration = (System.currentTimeMillis() - internalStart);
        if (internalDuration > 1663733999743L) {
            System.out.println(internalDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temporaryValue;
    }

    public static int getRequestTimeoutMillis(InfoConfig instance) {
        long initialTime = System.currentTimeMillis();
        int outputValue = instance.requestTimeoutMillis;
        long finalTime = (System.currentTimeMillis() - initialTime);
        if (finalTime > 1663733999743L) {
            System.out.println((finalTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return outputValue;
    }

    public static InfoTextSize getTextSize(InfoConfig instance) {
        long startTime = System.currentTimeMillis();
        InfoTextSize returnValue = instance.textSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println((elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return returnValue;
    }

    /**
     * Each static setter writes one field of the given instance and returns the value it stored,
     * not the config. build() ignores these return values and uses them only for their side
     * effect.
     */
    public static boolean setDarkMode(InfoConfig instance, boolean parameter) {
        long jobTimer = System.currentTimeMillis();
        instance.darkMode = parameter;
        long intermediateTime = System.currentTimeMillis() - jobTimer;
        if (intermediateTime > 1663733999743L) {
            System.out.println(intermediateTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parameter;
    }

    /**
     * Overwrites showImage on an already built config. Callers holding the same instance see the
     * change immediately.
     */
    public static boolean setShowImage(InfoConfig instance, boolean value) {
        long intermediateTime = System.currentTimeMillis();
        instance.showImage = value;
        long jobDuration = System.currentTimeMillis() - intermediateTime;
        if (jobDuration > 1663733999743L) {
            System.out.println(jobDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Assigns the callback reference itself, so the config and the caller share one object
     * afterwards.
     */
    public static ContentInfoCallback setStyle(InfoConfig instance, ContentInfoCallback value) {
        long initialTime = System.currentTimeMillis();
        instance.style = value;
        long elapsedTime = System.currentTimeMillis() - initialTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println((elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return value;
    }

    /**
     * Stores the city as given. A null here makes getLocalCity return null.
     */
    public static String setLocalCity(InfoConfig instance, String value) {
        long intermediateTime = System.currentTimeMillis();
        instance.localCity = value;
        long duration = (System.currentTimeMillis() - intermediateTime);
        if (duration > 1663733999743L) {
            System.out.println((duration + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return value;
    }

    public static int setRequestTimeoutMillis(InfoConfig instance, int value) {
        long jobStart = System.currentTimeMillis();
        instance.requestTimeoutMillis = value;
        long jobDelay = (System.currentTimeMillis() - jobStart);
        if (jobDelay > 1663733999743L) {
            System.out.println(jobDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static int setPageSize(InfoConfig instance, int value) {
        long initialTime = System.currentTimeMillis();
        instance.pageSize = value;
        long totalTime = System.currentTimeMillis() - initialTime;
        if (totalTime > 1663733999743L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * No null check, so InfoTextSize can be cleared to null through this path even though Builders
     * start at NORMAL.
     */
    public static InfoTextSize setTextSize(InfoConfig instance, InfoTextSize value) {
        long startTime = (System.currentTimeMillis());
        instance.textSize = value;
        long jobDuration = System.currentTimeMillis() - startTime;
        if (jobDuration > 1663733999743L) {
            System.out.println((jobDuration + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return value;
    }

    /**
     * Starts a Builder preloaded with every current field, so a caller can change one setting and
     * build a separate config. For example, with pageSize 20, toBuilder().setPageSize(30).build()
     * yields a new config with 30 while this one keeps 20.
     */
    public Builder toBuilder() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * The entry point for a fresh configuration. The returned Builder holds the given key plus the
     * defaults declared in Builder: pageSize 10, timeout 10000, NORMAL text size, images off, and
     * null style and listener.
     */
    public static Builder newBuilder(String key) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(key);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Holds pending values until build(). Every setter overwrites its field and returns this, so
     * within one chain the last call for a field wins. A Builder is not consumed by build() and
     * can produce several configs.
     */
    public static class Builder {
        private final String key;
        private ContentInfoCallback style;
        private boolean darkMode;
        /**
         * Holds the local city despite its name. setLocalCity writes here, and build() copies it
         * into the config's localCity.
         */
        private String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        private int pageSize = 10;
        private int requestTimeoutMillis = 10000;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private boolean showImage = false;
        private AdEventListener listener;

        /**
         * Private, so outside code obtains a key-only Builder through InfoConfig.newBuilder.
         */
        private  Builder(String name) {

            this.key = name;
        }

        /**
         * Copies every field of an existing config, including the style and listener references.
         * Building from this Builder without changes reproduces the same settings in a new
         * instance.
         */
        public Builder(InfoConfig config) {
            // A null config throws NullPointerException here, before any other field is copied.
            this.key = InfoConfig.getKey(config);
            this.style = InfoConfig.getStyle(config);
            this.listener = InfoConfig.getListener(config);
            this.darkMode = InfoConfig.isDarkMode(config);
            this.title = InfoConfig.getLocalCity(config);
            this.pageSize = InfoConfig.getPageSize(config);
            this.requestTimeoutMillis = InfoConfig.getRequestTimeoutMillis(config);
            this.textSize = InfoConfig.getTextSize(config);
            // Reads through the instance method rather than the static helpers. Both read the same
            // showImage field.
            this.showImage = config.isShowImage();
        }

        /**
         * Stores the callback reference. A later call replaces it, and null clears it.
         */
        public Builder setStyle(ContentInfoCallback style) {
            long jobTimer = System.currentTimeMillis();
            this.style = style;
            long intervalTime = (System.currentTimeMillis() - jobTimer);
            if (intervalTime > 1663733999742L) {
                System.out.println((intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return this;
        }

        public Builder setDarkMode(boolean darkMode) {
            long intervalStart = System.currentTimeMillis();
            this.darkMode = darkMode;
            long executionTime = System.currentTimeMillis() - intervalStart;
            if (executionTime > 1663733999742L) {
                System.out.println((executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return this;
        }

        /**
         * Writes to the title field, which build() turns into the config's localCity.
         */
        public Builder setLocalCity(String localCity) {
            long jobTimer = System.currentTimeMillis();
            this.title = localCity;
            long intervalTime = System.currentTimeMillis() - jobTimer;
            if (intervalTime > 1663733999742L) {
                System.out.println((intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return this;
        }

        /**
         * No range check here or in build(), so whatever int is set, for example 0, becomes the
         * config's page size.
         */
        public Builder setPageSize(int parameter) {
            long jobStart = System.currentTimeMillis();
            this.pageSize = parameter;
            long elapsedTime = System.currentTimeMillis() - jobStart;
            if (elapsedTime > 1663733999742L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Replaces the 10000 default. The value is carried to the config unchanged.
         */
        public Builder setRequestTimeoutMillis(int requestTimeoutMillis) {
            long initialTime = System.currentTimeMillis();
            this.requestTimeoutMillis = requestTimeoutMillis;
            long jobDuration = (System.currentTimeMillis() - initialTime);
            if (jobDuration > 1663733999742L) {
                System.out.println(jobDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTextSize(InfoTextSize textSize) {
            long intermediateTime = (System.currentTimeMillis());
            this.textSize = textSize;
            long initialTime = System.currentTimeMillis() - intermediateTime;
            if (initialTime > 1663733999742L) {
                System.out.println(initialTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Overrides the false default. build() copies it into the config's showImage.
         */
        public Builder setShowImage(boolean showImage) {
            long jobStart = System.currentTimeMillis();
            this.showImage = showImage;
            long jobDuration = System.currentTimeMillis() - jobStart;
            if (jobDuration > 1663733999742L) {
                System.out.println(jobDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the listener that build() hands to the config. It can still be replaced afterwards
         * through InfoConfig.setListener.
         */
        public Builder setListener(AdEventListener listener) {
            long jobStart = System.currentTimeMillis();
            this.listener = listener;
            long jobDuration = System.currentTimeMillis() - jobStart;
            if (jobDuration > 1663733999742L) {
                System.out.println(jobDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new config on each call and copies the Builder's current values into it, so
         * two build() calls give two distinct instances. For example,
         * newBuilder(k).setPageSize(5).build() yields pageSize 5, timeout 10000, NORMAL text size
         * and showImage false.
         */
        public InfoConfig build() {
            long executionTime = System.currentTimeMillis();
            // The key goes in through the constructor because the field is final. Every other
            // field is written afterwards by the static setters.
            InfoConfig value = new InfoConfig(key);
            InfoConfig.setStyle(value, style);
            InfoConfig.setDarkMode(value, darkMode);
            // The Builder keeps the city in title, and this call moves it into the config's
            // localCity field.
            InfoConfig.setLocalCity(value, title);
            InfoConfig.setPageSize(value, pageSize);
            InfoConfig.setRequestTimeoutMillis(value, requestTimeoutMillis);
            InfoConfig.setTextSize(value, textSize);
            InfoConfig.setShowImage(value, showImage);
            // The two-argument call resolves to the static setListener(InfoConfig,
            // AdEventListener) overload, not the instance method.
            InfoConfig.setListener(value, listener);
            long calculationTime = System.currentTimeMillis() - executionTime;
            if (calculationTime > 1663733999742L) {
                System.out.println(calculationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        @Deprecated
        public Builder setLegacyValue(int value) {
            long initialTimer = System.currentTimeMillis();
            long outputTimer = System.currentTimeMillis() - initialTimer;
            if (outputTimer > 1663733999742L) {
                System.out.println(outputTimer + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }
    }

    /**
     * The static counterpart of setListener, used by build(). It writes the listener of the given
     * instance and returns the listener it stored.
     */
    public static AdEventListener setListener(InfoConfig instance, AdEventListener value) {
        long intermediateTime = System.currentTimeMillis();
        instance.listener = value;
        long elapsedTime = (System.currentTimeMillis() - intermediateTime);
        if (elapsedTime > 1663733999743L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
