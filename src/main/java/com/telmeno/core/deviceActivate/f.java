package com.telmeno.core.deviceActivate;

import com.telmeno.core.privacyAgreement.state.PrivacyAgreementState;

/**
 * 短名字的激活条件：{@link #isPrivacyAgreed()} 为 true 时可以使用完整的设备信息（用户已同意隐私协议）
 */
public final class f {

    private static final f INSTANCE = new f();

    private f() {
    }

    public static f getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyAgreed() {
        return PrivacyAgreementState.isAgreed();
    }
}
