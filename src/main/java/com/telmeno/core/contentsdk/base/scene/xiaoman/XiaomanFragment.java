/*
 * Declares a fragment-backed content screen that handles back presses, can be destroyed, takes an
 * ExtraFunction and exposes the AndroidX Fragment it stands for, on top of BaseFragment2's
 * loading-view setter. SimpleXiaomanFragment does no work beyond reading the clock, except that it
 * reports back presses as false and builds an empty Fragment on request.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.ContentLoadingView;

public interface XiaomanFragment extends BaseFragment2 {
    boolean backPressed();
    void destroy();
    void setExtraFunction(ExtraFunction function);
    public Fragment getNativeFragment();

    public static class SimpleXiaomanFragment implements XiaomanFragment {
        /**
         * Returns false on every call, whatever has been set or called before.
         */
        @Override
        public boolean backPressed() {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999753L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        /**
         * The function is not stored, so no later call on this object can use it.
         */
        @Override
        public void setExtraFunction(ExtraFunction function) {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999753L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Creates a new, empty Fragment on each call, so two calls return different instances; a
         * caller that needs one stable fragment must keep the first result.
         */
        @Override
        public Fragment getNativeFragment() {
            long st = System.currentTimeMillis();
            Fragment result = new Fragment();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999753L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        /**
         * The loading view is ignored and destroy releases nothing, so these methods can be called
         * in any order or repeatedly.
         */
        @Override
        public void setLoading(ContentLoadingView loading) {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999753L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void destroy(){
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999753L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }
}
