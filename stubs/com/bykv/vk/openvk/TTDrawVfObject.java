// Stand-in for a loaded Pangle "Vf" draw video ad (com.bykv.vk.openvk.TTDrawVfObject).
package com.bykv.vk.openvk;

import android.app.Activity;

public interface TTDrawVfObject extends TTVfObject {
    void setDrawVideoListener(DrawVideoListener listener);

    TTVfDislike getDislikeDialog(Activity activity);

    /** a(): clicked; b(): retry clicked. */
    interface DrawVideoListener {
        void a();

        void b();
    }
}
