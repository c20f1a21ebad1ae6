/*
 * Holds eight text attributes of a content item, created only through the nested Builder and read
 * back through getters that never return a stored field as is. Callers chain setters on the object
 * from builder(), and build() copies the collected values into a new ContentItem through the
 * private constructor. Each getter passes its field, after two strings from StringDecoder.decode,
 * to a method of the ContentPlatformKeyStore singleton and returns that call's result. Every
 * method except the constructors also times its own body and prints the elapsed milliseconds only
 * when they exceed a fixed constant.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

/**
 * The class is final and its constructor is private, so Builder.build() is the only way to get an
 * instance, and nothing outside this file can change a built item's fields.
 */
public final class ContentItem {
    /**
     * These fields are written once, in Builder.build(), and are read only by the getters below,
     * which route them through the key store.
     */
    private String title;
    private String url;
    private String author;
    private String category;
    private String summary;
    private String imageUrl;
    private String source;
    private String publishDate;

    /**
     * Private so instances come only from Builder.build(), which fills every field right after
     * construction.
     */
    private ContentItem() {
    }

    /**
     * Returns a new Builder whose eight fields all start as null, so any attribute never set stays
     * null in the built item.
     */
    public static Builder builder() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            // The diagnostic goes to standard output as the elapsed count followed by a decoded
            // suffix; it does not change the returned value.
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return builder;
    }

    /**
     * The result comes from the key store's getAppKey, called with two decoded strings and the
     * stored title. What it returns for a null title depends on that method.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // The singleton is looked up on every call rather than cached in a field, so each getter
        // sees whatever instance getInstance returns at that moment.
        String result = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * The url goes through getAppSecureKey, the same call used by getCategory and getSource, not
     * through getAppKey.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Uses getAppKey, like getTitle and getPublishDate.
     */
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), author);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public String getCategory() {
        long startTime = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), category);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * getSummary is the only getter that goes through getAppPartner.
     */
    public String getSummary() {
        long startTime = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), summary);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * getImageUrl is the only getter that goes through getAppId.
     */
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), imageUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Uses getAppSecureKey, like getUrl and getCategory.
     */
    public String getSource() {
        long startTime = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), source);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Uses getAppKey, like getTitle and getAuthor, so these three values are all read through the
     * same key store method.
     */
    public String getPublishDate() {
        long startTime = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), publishDate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }


    /**
     * A mutable collector of the eight values. Each setter returns this so calls can be chained,
     * and a later call to the same setter replaces the earlier value.
     */
    public static class Builder {

        /**
         * These mirror the outer fields one for one. build() copies them by name, so a new
         * attribute needs a field here, a setter and a line in build().
         */
        private String title;private String url;private String author;private String category;private String summary;private String imageUrl;private String source;private String publishDate;

        private Builder() {
        }

        /**
         * Stores the reference as given, with no check, so null or empty input is accepted and
         * passed on to the built item.
         */
        public Builder setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - startTime;
            // The timing check mirrors the outer class pattern but compares against its own
            // constant.
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setAuthor(String author) {
            long startTime = System.currentTimeMillis();
            this.author = author;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setCategory(String category) {
            long startTime = System.currentTimeMillis();
            this.category = category;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setSummary(String summary) {
            long startTime = System.currentTimeMillis();
            this.summary = summary;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            long startTime = System.currentTimeMillis();
            this.imageUrl = imageUrl;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setSource(String source) {
            long startTime = System.currentTimeMillis();
            this.source = source;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setPublishDate(String publishDate) {
            long startTime = System.currentTimeMillis();
            this.publishDate = publishDate;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Copies the current values into a fresh instance. The Builder keeps its state, so a
         * second build() gives a distinct item with the same values, and a later setter call does
         * not affect items already built.
         */
        public ContentItem build() {
            long startTime = System.currentTimeMillis();
            ContentItem contentItem = new ContentItem();
            contentItem.title = title;
            contentItem.url = url;
            contentItem.author = author;
            contentItem.category = category;
            contentItem.summary = summary;
            contentItem.imageUrl = imageUrl;
            contentItem.source = source;
            contentItem.publishDate = publishDate;
            // Times only the eight field copies, so the print branch does not affect the instance
            // returned.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999753L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return contentItem;
        }
    }
}
