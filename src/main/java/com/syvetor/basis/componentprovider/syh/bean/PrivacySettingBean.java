/*
 * Serializable, so an instance can be put into an Intent extra or Bundle. Every field starts true,
 * so a fresh instance shows every item.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import java.io.Serializable;

/**
 * 隐私设置页显示哪些项，默认全部显示
 */
public class PrivacySettingBean implements Serializable {

    /**
     * A fixed version ID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public boolean showPrivacy = true;

    public boolean showUserTerm = true;

    public boolean showSDKList = true;

    public boolean showPermission = true;

    public boolean showRollback = true;

    public boolean showFeedback = true;

    public boolean showLogoutAccount = true;

    public boolean showPushMessage = true;

    public boolean userDataList = true;
}
