// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the data bound to a template ad view
// (com.qq.e.comm.pi.AdData).
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
