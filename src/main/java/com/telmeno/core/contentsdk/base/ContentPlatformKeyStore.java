/*
 * Keeps per-platform credential records (app id, app key, partner, secure key) in memory and
 * mirrors them to MMKV as a single JSON string. The singleton's constructor loads that JSON once
 * from MMKV. The four getters then read only the in-memory map, while update swaps the map and
 * rewrites the stored string so that a later process start loads the new keys. Each method times
 * itself and prints to standard output only when the elapsed milliseconds exceed a fixed
 * threshold.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import unnamed.MmkvStore;

public final class ContentPlatformKeyStore {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed store.
     */
    private static volatile ContentPlatformKeyStore instance;
    private final MMKV store;
    /**
     * Keyed by platformId concatenated with contentType; it may be null after parsing, which the
     * getters check before any lookup and treat as no entry.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    private ContentPlatformKeyStore() { 
        this.store = MmkvStore.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs once per instance: reads the persisted JSON, using the decoded default when nothing
        // is stored, and parses it with fastjson. The Gson TypeToken only supplies the generic Map
        // type.
        this.platformKeys = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<Map<String, ContentPlatformKey>>() {}.getType());
    }

    /**
     * The outer check skips locking once the instance exists; the inner check, inside the lock,
     * stops two racing first callers from each constructing a store and reading MMKV twice.
     */
    public static ContentPlatformKeyStore getInstance() {
        long startTime = System.currentTimeMillis();

        try {
            if (instance == null) {
                synchronized (ContentPlatformKeyStore.class) {
                    if (instance == null) {
                        instance = new ContentPlatformKeyStore();
                    }
                }
            }

            return instance;
        } finally {
            // Timing sits in finally so it also runs on the early return of defaultValue.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppId(String platformId, String contentType, String defaultValue) {
        long startTime = System.currentTimeMillis();

        try {
            // The lookup key is a plain concatenation with no separator: platformId "12" and
            // contentType "video" look up "12video".
            ContentPlatformKey key = this.platformKeys == null ? null : this.platformKeys.get(platformId + contentType);
            // An entry that exists but has a null or empty appId counts as missing, so callers get
            // defaultValue in both cases.
            if (key == null || TextUtils.isEmpty(key.appId)) {
                return defaultValue;
            }

            return key.appId;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppKey(String platformId, String contentType, String defaultValue) {
        long startTime = System.currentTimeMillis();

        try {
            // Same lookup and fallback as getAppId, but reading appKey.
            ContentPlatformKey key = this.platformKeys == null ? null : this.platformKeys.get(platformId + contentType);
            if (key == null || TextUtils.isEmpty(key.appKey)) {
                return defaultValue;
            }

            return key.appKey;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppPartner(String platformId, String contentType, String defaultValue) {
        long startTime = System.currentTimeMillis();

        try {
            // Same lookup and fallback, reading appPartner.
            ContentPlatformKey key = this.platformKeys == null ? null : this.platformKeys.get(platformId + contentType);
            if (key == null || TextUtils.isEmpty(key.appPartner)) {
                return defaultValue;
            }

            return key.appPartner;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppSecureKey(String platformId, String contentType, String defaultValue) {
        long startTime = System.currentTimeMillis();

        try {
            // Same lookup and fallback, reading appSecureKey.
            ContentPlatformKey key = this.platformKeys == null ? null : this.platformKeys.get(platformId + contentType);
            if (key == null || TextUtils.isEmpty(key.appSecureKey)) {
                return defaultValue;
            }

            return key.appSecureKey;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Replaces rather than merges, so entries absent from newKeys are gone both in memory and in
     * storage. The field is assigned before serialization, so the getters already use the new map
     * if serializing or writing then throws.
     */
    public void update(Map<String, ContentPlatformKey> newKeys) {
        long startTime = System.currentTimeMillis();

        this.platformKeys = newKeys;
        String serialized = JSON.toJSONString(newKeys);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), serialized);

        // Unlike in the getters, this timing is not in a finally block, so it is skipped when
        // serialization or the MMKV write throws.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
