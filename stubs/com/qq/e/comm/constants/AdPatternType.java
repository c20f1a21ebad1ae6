// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the material kinds of a self-rendered ad
// (com.qq.e.comm.constants.AdPatternType).
package com.qq.e.comm.constants;

public interface AdPatternType {
    int NATIVE_VIDEO = 2;
}
