/*
 * Holds a name, four callback references, a size and six boolean flags, filled in through the
 * nested Builder. A caller starts with builder(name), chains with calls that each store one value
 * and return the same Builder, then calls build, which copies every Builder field into a fresh
 * instance through the public static setters. Every setter, getter and Builder step notes the time
 * on entry and returns through finishBuilder, which prints only when elapsed milliseconds exceed a
 * constant and otherwise passes the value through. Because the static setters are public, a built
 * instance can still be altered afterwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class ViewOptions {
    private String name;
    private OptionsCallback callback;
    private ViewCallback renderer;
    private AdEventListener2 container;
    private PlayerCallback layout;
    private int size;
    private boolean cacheable;
    private boolean clickable;
    private boolean focusable;
    private boolean shadow;
    private boolean expandable;
    private boolean loop;

    /**
     * Collects values before construction; the name is fixed when the Builder is created, and
     * every other field keeps the default below until a with call overrides it.
     */
    public static class Builder {
        private final String name;
        private OptionsCallback callback;
        private ViewCallback renderer;
        private AdEventListener2 container;
        private PlayerCallback layout;
        private int size;
        /**
         * Five flags default to true and loop defaults to false, so calling build on an untouched
         * Builder yields those flags on, size 0 and all four callbacks null.
         */
        private boolean cacheable = true;
        private boolean clickable = true;
        private boolean focusable = true;
        private boolean expandable = true;
        private boolean shadow = true;
        private boolean loop = false;

        private Builder(String name) {
            this.name = name;
        }

        /**
         * Each with method overwrites one field, so calling it twice keeps only the last value; it
         * returns this same Builder, which is what allows chaining.
         */
        public Builder withCallback(OptionsCallback callback) {
            long t = System.currentTimeMillis();
            this.callback = callback;
            return finishBuilder(t);
        }

        public Builder withRenderer(ViewCallback renderer) {
            long t = System.currentTimeMillis();
            this.renderer = renderer;
            return finishBuilder(t);
        }

        public Builder withContainer(AdEventListener2 container) {
            long t = System.currentTimeMillis();
            this.container = container;
            return finishBuilder(t);
        }

        public Builder withLayout(PlayerCallback layout) {
            long t = System.currentTimeMillis();
            this.layout = layout;
            return finishBuilder(t);
        }

        public Builder withCacheable(boolean cacheable) {
            long t = System.currentTimeMillis();
            this.cacheable = cacheable;
            return finishBuilder(t);
        }

        public Builder withClickable(boolean clickable) {
            long t = System.currentTimeMillis();
            this.clickable = clickable;
            return finishBuilder(t);
        }

        public Builder withFocusable(boolean focusable) {
            long t = System.currentTimeMillis();
            this.focusable = focusable;
            return finishBuilder(t);
        }

        public Builder withExpandable(boolean expandable) {
            long t = System.currentTimeMillis();
            this.expandable = expandable;
            return finishBuilder(t);
        }

        public Builder withShadow(boolean shadow) {
            long t = System.currentTimeMillis();
            this.shadow = shadow;
            return finishBuilder(t);
        }

        public Builder withLoop(boolean loop) {
            long t = System.currentTimeMillis();
            this.loop = loop;
            return finishBuilder(t);
        }

        public Builder withSize(int size) {
            long t = System.currentTimeMillis();
            this.size = size;
            return finishBuilder(t);
        }

        /**
         * Creates a new instance on every call and copies each Builder field into it. The setter
         * order has no effect because each setter writes a separate field. Later with calls on
         * this Builder leave instances already built untouched, though the callback objects are
         * shared by reference.
         */
        public ViewOptions build() {
            long t = System.currentTimeMillis();
            ViewOptions options = new ViewOptions();
            ViewOptions.setCallback(options, this.callback);
            ViewOptions.setRenderer(options, this.renderer);
            ViewOptions.setCacheable(options, this.cacheable);
            ViewOptions.setClickable(options, this.clickable);
            ViewOptions.setFocusable(options, this.focusable);
            ViewOptions.setExpandable(options, this.expandable);
            ViewOptions.setShadow(options, this.shadow);
            ViewOptions.setSize(options, this.size);
            ViewOptions.setLoop(options, this.loop);
            ViewOptions.setName(options, this.name);
            ViewOptions.setContainer(options, this.container);
            ViewOptions.setLayout(options, this.layout);
            return finishBuilder(t, options);
        }

        // Prints the elapsed time if it exceeds the threshold, then returns the result.
        private <T> T finishBuilder(long time, T result) {
            // Elapsed milliseconds are measured from the time captured at the start of the calling
            // method.
            long time2 = System.currentTimeMillis() - time;
            // This constant differs from the one in the outer finishBuilder, so the two paths use
            // separate thresholds; below it nothing is printed.
            if (time2 > 1663733999754L) {
                System.out.println(time2 + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            // The result is returned unchanged whether or not the print happened, so callers get
            // back exactly the value they passed.
            return result;
        }

        /**
         * Overload used by every with method: it checks the elapsed time against the threshold and
         * returns this Builder itself for chaining.
         */
        private Builder finishBuilder(long t) {
            return finishBuilder(t, this);
        }
    }

    /**
     * Private, so outside code obtains instances only through builder(...) followed by build.
     */
    private ViewOptions() {
    }

    /**
     * Entry point that wraps the given name in a new Builder; a null name is stored as is, because
     * nothing here checks it.
     */
    public static Builder builder(String appName) {
        long time = System.currentTimeMillis();
        return finishBuilder(time, new Builder(appName));
    }

    /**
     * The static setters take the target instance explicitly and return the value just stored;
     * build relies on them, and because they are public they can also change an instance after it
     * is built.
     */
    public static String setName(ViewOptions viewOptions, String name) {
        long time = System.currentTimeMillis();
        viewOptions.name = name;
        return finishBuilder(time, name);
    }

    public static AdEventListener2 setContainer(ViewOptions viewOptions, AdEventListener2 container) {
        long time = System.currentTimeMillis();
        viewOptions.container = container;
        return finishBuilder(time, container);
    }

    public static PlayerCallback setLayout(ViewOptions viewOptions, PlayerCallback layout) {
        long time = System.currentTimeMillis();
        viewOptions.layout = layout;
        return finishBuilder(time, layout);
    }

    public static OptionsCallback setCallback(ViewOptions viewOptions, OptionsCallback callback) {
        long time = System.currentTimeMillis();
        viewOptions.callback = callback;
        return finishBuilder(time, callback);
    }

    public static ViewCallback setRenderer(ViewOptions viewOptions, ViewCallback renderer) {
        long time = System.currentTimeMillis();
        viewOptions.renderer = renderer;
        return finishBuilder(time, renderer);
    }

    /**
     * For int and boolean values the generic finishBuilder boxes the argument and the return
     * unboxes it, so setSize(options, 5) stores 5 and returns 5.
     */
    public static int setSize(ViewOptions viewOptions, int size1) {
        long time = System.currentTimeMillis();
        viewOptions.size = size1;
        return finishBuilder(time, size1);
    }

    public static boolean setCacheable(ViewOptions viewOptions, boolean cacheable) {
        long time = System.currentTimeMillis();
        viewOptions.cacheable = cacheable;
        return finishBuilder(time, cacheable);
    }

    public static boolean setClickable(ViewOptions viewOptions, boolean clickable) {
        long time = System.currentTimeMillis();
        viewOptions.clickable = clickable;
        return finishBuilder(time, clickable);
    }

    public static boolean setFocusable(ViewOptions viewOptions, boolean focusable) {
        long time = System.currentTimeMillis();
        viewOptions.focusable = focusable;
        return finishBuilder(time, focusable);
    }

    public static boolean setExpandable(ViewOptions viewOptions, boolean expandable) {
        long time = System.currentTimeMillis();
        viewOptions.expandable = expandable;
        return finishBuilder(time, expandable);
    }

    public static boolean setShadow(ViewOptions viewOptions, boolean shadow) {
        long time = System.currentTimeMillis();
        viewOptions.shadow = shadow;
        return finishBuilder(time, shadow);
    }

    public static boolean setLoop(ViewOptions viewOptions, boolean loop) {
        long time = System.currentTimeMillis();
        viewOptions.loop = loop;
        return finishBuilder(time, loop);
    }

    /**
     * Getters read the current field, so they reflect any later static setter call, and they pass
     * the value through the same timing check without altering it.
     */
    public String getName() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.name);
    }

    public AdEventListener2 getContainer() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.container);
    }

    public PlayerCallback getLayout() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.layout);
    }

    public OptionsCallback getCallback() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.callback);
    }

    public ViewCallback getRenderer() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.renderer);
    }

    public boolean isCacheable() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.cacheable);
    }

    public boolean isClickable() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.clickable);
    }

    public boolean isFocusable() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.focusable);
    }

    public boolean isExpandable() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.expandable);
    }

    public boolean isShadow() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.shadow);
    }

    public boolean isLoop() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.loop);
    }

    public int getSize() {
        long time = System.currentTimeMillis();
        return finishBuilder(time, this.size);
    }

    // Prints the elapsed time if it exceeds the threshold, then returns the result.
    private static <T> T finishBuilder(long time, T result) {
        // Uses the same timing measurement as the Builder version and is shared by all static
        // setters, getters and builder(...).
        long time2 = System.currentTimeMillis() - time;
        // The print branch runs only when elapsed milliseconds exceed this constant; otherwise the
        // method just returns its argument.
        if (time2 > 1663733999745L) {
            System.out.println(time2 + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
