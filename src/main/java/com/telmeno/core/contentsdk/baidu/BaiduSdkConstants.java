package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

public interface BaiduSdkConstants {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    int limitLow = 1080;
    int limitHigh = 1090;
    int limitMax = 1090;
}
