/*
 * Gives static access to the shared ComponentProvider.SettingComponentProvider from the setting
 * package; getInstance only forwards to that class's own getInstance.
 */
package com.syvetor.basis.componentprovider.setting;

import com.syvetor.basis.componentprovider.ComponentProvider;

/**
 * ComponentProvider.SettingComponentProvider 的另一入口
 */
public final class SettingComponentProvider {

    private SettingComponentProvider() {
    }

    public static ComponentProvider.SettingComponentProvider getInstance() {
        return ComponentProvider.SettingComponentProvider.getInstance();
    }
}
