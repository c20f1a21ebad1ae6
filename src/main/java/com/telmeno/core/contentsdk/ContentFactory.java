/*
 * Implements ProviderRegistry by wrapping the given string in a new launcher on every call.
 * createContent returns an XiaomanSceneLauncher and createContentInfo returns a
 * JuXiangWanSceneLauncher, each typed as its entrance interface.
 */
package com.telmeno.core.contentsdk;

import com.syvetor.vipgift.StringDecoder;

import unnamed.JuXiangWanSceneEntrance;
import unnamed.ProviderRegistry;
import unnamed.XiaomanSceneEntrance;

public final class ContentFactory implements ProviderRegistry {

    /**
     * Nothing is cached, so two calls with the same param give two distinct launcher objects.
     */
    @Override
    public XiaomanSceneEntrance createContent(String param) {
        long currentTimeMillis = System.currentTimeMillis();
        XiaomanSceneLauncher createContent = new XiaomanSceneLauncher(param);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997300L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createContent;
    }

    /**
     * Same pattern as createContent, but param goes into a JuXiangWanSceneLauncher, passed through
     * with no null check.
     */
    @Override
    public JuXiangWanSceneEntrance createContentInfo(String param) {
        long currentTimeMillis = System.currentTimeMillis();
        JuXiangWanSceneLauncher createContentInfo = new JuXiangWanSceneLauncher(param);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1663733997300L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createContentInfo;
    }


}
