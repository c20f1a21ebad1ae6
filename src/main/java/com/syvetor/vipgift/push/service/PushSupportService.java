/*
 * Subclasses JCommonService with no added behaviour; the public no-arg constructor lets the system
 * create it.
 */
package com.syvetor.vipgift.push.service;

import cn.jpush.android.service.JCommonService;

public class PushSupportService extends JCommonService {

    public PushSupportService() {
    }
}
