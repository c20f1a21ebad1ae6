package com.telmeno.core.deviceActivate;

/**
 * 接收归因项（展示次数、归因时间等）的值，交给 {@link DeviceActivateManager} 保存
 */
public final class DeviceActivator {

    private static final DeviceActivator INSTANCE = new DeviceActivator();

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    public void report(int trackerId, String value) {
        if (value == null) {
            return;
        }
        DeviceActivateManager.getInstance().recordTracker(trackerId, value);
    }
}
