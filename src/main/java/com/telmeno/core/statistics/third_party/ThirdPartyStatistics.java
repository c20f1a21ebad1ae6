/*
 * Singleton forwarder: execUpload passes each event to whichever IThirdPartyStatistics was last
 * set, by instance or by class, and does nothing while none is set.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把事件转发给应用设置的第三方统计（没有设置时不转发）
 */
public final class ThirdPartyStatistics implements IThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private volatile IThirdPartyStatistics delegate;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void setDelegate(IThirdPartyStatistics delegate) {
        // Refusing itself as the delegate keeps execUpload from calling itself forever.
        this.delegate = delegate == this ? null : delegate;
    }

    /**
     * 以类设置：创建它的实例；不能创建时不转发
     */
    public void setDelegateClass(Class<? extends IThirdPartyStatistics> type) {
        IThirdPartyStatistics created = null;
        if (type != null) {
            try {
                // Needs a usable no-argument constructor. A missing one, an abstract class or a
                // constructor that throws all leave no delegate, and a null type also clears it.
                created = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                created = null;
            }
        }
        setDelegate(created);
    }

    @Override
    public void execUpload(Context context, String eventKey, JSONObject properties) {
        // Reading the volatile field once means a concurrent setDelegate(null) cannot slip in
        // between the check and the call.
        IThirdPartyStatistics target = delegate;
        if (target != null) {
            target.execUpload(context, eventKey, properties);
        }
    }
}
