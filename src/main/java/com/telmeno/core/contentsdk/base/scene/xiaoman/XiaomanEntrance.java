/*
 * Defines a content entrance that loads one material or a list of materials through listener
 * callbacks and records show and click statistics, either plainly or for a given Material.
 * FunctionXiaomanEntrance gives every method an empty body apart from two clock reads, so callers
 * can hold a working instance while no loading or reporting takes place.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public interface XiaomanEntrance {
    /**
     * Callback for loadMaterial: onSuccess hands over a single Material, while onError carries a
     * message plus a separate log message.
     */
    public interface MaterialListener {
        void onSuccess(Material material);
        void onError(String msg, String logMsg);
    }
    /**
     * Same error contract as MaterialListener, but success hands over a List of Material instead
     * of one item.
     */
    public interface MaterialsListener {
        void onSuccess(List<Material> materials);
        void onError(String msg, String logMsg);
    }

    /**
     * These methods return void, so any result can only come back through the listener passed in.
     */
    void loadMaterial(MaterialListener listener);
    void loadMaterials(MaterialsListener listener);
    /**
     * Each stat method has an overload taking a Material, so a call can name the item it concerns.
     */
    void statShow();
    void statShow(Material material);
    void statClick();
    void statClick(Material material);

    class FunctionXiaomanEntrance implements XiaomanEntrance {

        /**
         * Returns without calling the listener, so neither onSuccess nor onError is reached from
         * this class.
         */
        @Override
        public void loadMaterial(MaterialListener listener) {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999747L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Likewise returns without invoking the listener, so no list, empty or otherwise, is
         * delivered.
         */
        @Override
        public void loadMaterials(MaterialsListener listener) {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999747L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * The stat methods record nothing, and because the Material argument is never read,
         * passing null causes no exception.
         */
        @Override
        public void statShow() {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999747L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void statShow(Material material) {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999747L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void statClick() {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999747L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void statClick(Material material) {
            long st = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - st > 1663733999747L) {
                System.out.println((end - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
