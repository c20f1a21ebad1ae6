/*
 * Answers whether the user has accepted the privacy agreement by asking the shared CacheManager on
 * every call; nothing is stored in this class.
 */
package com.telmeno.core.privacyAgreement.state;

import com.syvetor.basis.utils.CacheManager;

/**
 * 用户是否已同意隐私协议
 */
public final class PrivacyAgreementState {

    private PrivacyAgreementState() {
    }

    public static boolean isAgreed() {
        return CacheManager.getInstance().isAgreementAccepted();
    }
}
