// Stand-in for a loaded Pangle "Vf" self-rendered ad (com.bykv.vk.openvk.TTVfObject). The stand-in loader never
// delivers one.
package com.bykv.vk.openvk;

import java.util.Map;

public interface TTVfObject {
    Map<String, Object> getMediaExtraInfo();

    CustomizeVideo getCustomVideo();

    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoAutoStart();

        void reportVideoPause(long position);

        void reportVideoContinue(long position);

        void reportVideoFinish();

        void reportVideoBreak(long position);

        void reportVideoStartError(int code, int extra);

        void reportVideoError(long position, int code, int extra);
    }
}
