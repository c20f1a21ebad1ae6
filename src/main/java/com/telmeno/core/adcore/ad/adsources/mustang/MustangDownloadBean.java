/*
 * Carries one app download's details (name, package, URL, a timestamp and the ad plan it came
 * from) as a Serializable value. Identity is the download URL alone: equals and hashCode read only
 * downloadUrl. As a result, two beans for the same URL collapse to one entry in a hash-based set
 * or map, whatever their other fields hold. Fields are filled either through the four-argument
 * constructor or through the individual setters.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

public class MustangDownloadBean implements Serializable {

    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * Neither constructor sets this, so it stays 0 until setLastUpdateTime is called.
     */
    private long lastUpdateTime;
    /**
     * Serializing the bean also serializes this plan, so the plan must itself be Serializable or
     * be null.
     */
    private AdPlanDto adPlanDto;

    public void setAppName(String name){
        long _jyStartTime = System.currentTimeMillis();
        appName = name;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setPackageName(String name){
        long _jyStartTime = System.currentTimeMillis();
        packageName = name;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setDownloadUrl(String url){
        long _jyStartTime = System.currentTimeMillis();
        downloadUrl = url;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setLastUpdateTime(long time){
        long _jyStartTime = System.currentTimeMillis();
        lastUpdateTime = time;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setAdPlanDto(AdPlanDto adPlanDto) {
        long _jyStartTime = System.currentTimeMillis();
        this.adPlanDto = adPlanDto;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public String getAppName() {
        long _jyStartTime = System.currentTimeMillis();
        String _jyLastStatement = appName;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _jyLastStatement;
    }

    public String getPackageName() {
        long _jyStartTime = System.currentTimeMillis();
        String _jyLastStatement = packageName;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _jyLastStatement;
    }

    public String getDownloadUrl() {
        long _jyStartTime = System.currentTimeMillis();
        String _jyLastStatement = downloadUrl;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _jyLastStatement;
    }

    public long getLastUpdateTime() {
        long _jyStartTime = System.currentTimeMillis();
        long _jyLastStatement = lastUpdateTime;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _jyLastStatement;
    }

    public AdPlanDto getAdPlanDto() {
        long _jyStartTime = System.currentTimeMillis();
        AdPlanDto _jyLastStatement = adPlanDto;
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _jyLastStatement;
    }

    /**
     * Leaves every field at its default (null, or 0 for lastUpdateTime); callers then fill the
     * fields through the setters.
     */
    public MustangDownloadBean(){

    }
    /**
     * The URL is the first argument, unlike the field order, so callers must pass url, appName,
     * pkgName in that order; lastUpdateTime is left at 0.
     */
    public MustangDownloadBean(String url, String appName, String pkgName, AdPlanDto adPlanDto){
        this.appName = appName;
        this.packageName = pkgName;
        this.downloadUrl = url;
        this.adPlanDto = adPlanDto;
    }

    @Override
    public boolean equals(Object obj) {
        long _jyStartTime = System.currentTimeMillis();
        if(obj instanceof MustangDownloadBean){
            // TextUtils.equals treats two null URLs as equal, so two beans with no URL compare
            // equal, while a null URL and a non-null URL do not.
            boolean _jyLastStatement = TextUtils.equals(downloadUrl,((MustangDownloadBean) obj).downloadUrl);
            long _jyTime = System.currentTimeMillis() - _jyStartTime;
            if (_jyTime > 1663733998092L) {
                System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return _jyLastStatement;
        }
        // Any other object, including null, falls through to Object.equals, which compares
        // references and so returns false for a non-bean argument.
        boolean _jyLastStatement = super.equals(obj);
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _jyLastStatement;
    }

    @Override
    public int hashCode() {
        long _jyStartTime = System.currentTimeMillis();
        // With a URL the hash is the string's hash, so two beans with the same downloadUrl get the
        // same value; without a URL it falls back to Object's hashCode for this instance.
        int _jyLastStatement = downloadUrl != null ? downloadUrl.hashCode() : super.hashCode();
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _jyLastStatement;
    }
}
