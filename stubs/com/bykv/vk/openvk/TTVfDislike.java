// Stand-in for the Pangle "Vf" dislike dialog (com.bykv.vk.openvk.TTVfDislike).
package com.bykv.vk.openvk;

public interface TTVfDislike {
    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    void showDislikeDialog();

    /** a(): shown; a(int, String[, boolean]): selected; b(): cancelled; c(): refused. */
    interface DislikeInteractionCallback {
        void a();

        void a(int position, String value);

        void a(int position, String value, boolean enforce);

        void b();

        void c();
    }
}
