/*
 * Declares a factory that builds a fragment for a given source and accepts a callback per source,
 * on top of ContentBase. DefaultFragmentFactory is a do-nothing fallback whose type is UNKNOWN.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentBase;
import com.telmeno.core.contentsdk.base.ContentType;

public interface FragmentFactory extends ContentBase {

    /**
     * Creates the fragment for the given source.
     */
    Fragment createFragment(String source);

    void registerCallback(String source, ContentCallback callback);

    /**
     * Each call to createFragment returns a new empty Fragment whatever the source, and release
     * and registerCallback do nothing, so a registered callback is never kept or called.
     */
    public final static class DefaultFragmentFactory implements FragmentFactory {

        @Override
        public Fragment createFragment(String source) {
            long s = System.currentTimeMillis();
            Fragment fragment =  new Fragment();
            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999735L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fragment;
        }

        /**
         * getType and release come from ContentBase, since this interface itself adds only
         * createFragment and registerCallback.
         */
        @Override
        public ContentType getType() {
            long s = System.currentTimeMillis();
            ContentType type =  ContentType.UNKNOWN;
            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999735L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return type;
        }

        @Override
        public void release() {
            long s = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999735L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void registerCallback(String source, ContentCallback callback) {
            long s = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999735L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
