/*
 * Empty subclass that places the inherited entry activity under this package; all behavior comes
 * from the superclass.
 */
package com.valnemex.weather.raindrop.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity  {
}
