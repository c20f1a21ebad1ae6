// Stand-in for a loaded Pangle "Vf" reward video ad (com.bykv.vk.openvk.TTRdVideoObject).
package com.bykv.vk.openvk;

import java.util.Map;

public interface TTRdVideoObject {
    Map<String, Object> getMediaExtraInfo();
}
