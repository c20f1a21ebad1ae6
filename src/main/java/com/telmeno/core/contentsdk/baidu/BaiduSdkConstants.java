/*
 * Holds the Baidu integration's configuration key, decoded once when the interface is initialised,
 * along with channel numbers and a limit.
 */
package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

public interface BaiduSdkConstants {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    int CHANNEL_LOCAL = 1080;
    int CHANNEL_DEFAULT = 1090;
    int limitMax = 1090;
}
