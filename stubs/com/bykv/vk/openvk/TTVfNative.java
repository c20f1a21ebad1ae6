// Stand-in for the Pangle "Vf" loader (com.bykv.vk.openvk.TTVfNative): every load answers, on the main thread,
// through the listener's error callback that no ad is available.
package com.bykv.vk.openvk;

import java.util.List;

public class TTVfNative {
    TTVfNative() {
    }

    /**
     * The slot is ignored, so no code id or size reaches any request.
     */
    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        NoFill.post(() -> listener.a(NoFill.CODE, NoFill.MESSAGE));
    }

    /** Template ad load result: {@code a(int, String)} is the error, {@code a(List)} the loaded ads. */
    public interface NtExpressVfListener {
        void a(int code, String message);

        void a(List<TTNtExpressObject> ads);
    }
}
