/*
 * Persists ad configuration and show-count records as fastjson strings in MMKV stores obtained
 * from MmkvStore.getMmkv, and parses them back into beans. Each save serializes a bean under a
 * fixed store name and key, and its matching load reads that same pair. Save failures are silently
 * dropped, while most loads report a CacheErrorBean through AdReporter when reading or parsing
 * throws. The three count records are written through CachedExecutor, and their loaders never
 * return null and never leave a map null, so callers can update them directly. Every method also
 * times itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.config.data.ConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.CacheErrorBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责拉到的广告配置信息缓存到本地，和本地的读取操作
 */
public class AdConfigCache {

    /**
     * Store names and keys are decoded once, when the class is initialised. A save and its load
     * must use the same constants: saveStringMap and saveGlobalConfig use one constant as both the
     * store name and the key, and their loaders repeat that pairing.
     */
    private static final String positionStoreName = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String cacheStoreName = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String adConfigKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String stringMapKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String adSourceIdKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String highEcpmKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String adPositionCountsKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String typeCountsKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String sourceCountsKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Serializes one position's config and writes it under positionId in the position store,
     * replacing any earlier entry for that id. An exception from getMmkv, serialization or encode
     * is swallowed, so the caller gets no sign that the write failed.
     */
    public static void cachePositionConfig(String positionId, PositionConfigBean config) {
        long time = System.currentTimeMillis();
        try {
            MmkvStore.getMmkv(positionStoreName).encode(positionId, JSON.toJSONString(config));
        } catch (Exception e) {
        }
        // The elapsed-time check recurs in every method. cost is wall-clock milliseconds since
        // entry, and only a value above the fixed constant is printed to standard output, followed
        // by a decoded suffix. Nothing is logged otherwise.
        long cost = System.currentTimeMillis() - time;
        if (cost > 1663733998147L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads the JSON that cachePositionConfig stored for positionId and parses it. Returns null
     * when nothing is stored or when reading or parsing throws; otherwise it returns a bean on
     * which setCache(true) has been called.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        long time = System.currentTimeMillis();
        PositionConfigBean config = null;
        String json = null;
        try {
            json = MmkvStore.getMmkv(positionStoreName).decodeString(positionId, null);
            // A missing key returns null here, before any parsing, so a position that was never
            // cached produces no error report.
            if (json == null) {
                long cost3 = System.currentTimeMillis() - time;
                if (cost3 > 1663733998147L) {
                    System.out.println(cost3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return null;
            }
            config = JSON.parseObject(json, PositionConfigBean.class);
        } catch (Exception e) {
            // The report carries the position id and the raw text that was read, which is null if
            // decodeString itself threw. This lets a corrupt entry be traced to its key.
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.key = positionId;
            errorBean.content = json;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        // Only a successfully parsed bean gets the cache flag. After an error, config is still
        // null and is returned unchanged.
        if (config != null) {
            config.setCache(true);
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return config;
    }

    /**
     * Returns the cached position's stgId only when its limitStg is empty. For example, a cached
     * config with an empty limitStg and stgId "s1" yields "s1". A config with any non-empty
     * limitStg, or no cached config at all, yields null.
     */
    public static String loadStgId(String posId) {
        long time = System.currentTimeMillis();
        PositionConfigBean config = loadPositionConfig(posId);
        if (config != null && TextUtils.isEmpty(config.getLimitStg())) {
            String stgId = config.getStgId();
            long cost2 = System.currentTimeMillis() - time;
            if (cost2 > 1663733998147L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return stgId;
        }
        long cost3 = System.currentTimeMillis() - time;
        if (cost3 > 1663733998147L) {
            System.out.println(cost3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Writes the whole map as one JSON object. stringMapKey serves as both the store name and the
     * key, so loadStringMap must read the same pair.
     */
    public static void saveStringMap(Map<String, String> map) {
        long time = System.currentTimeMillis();
        try {
            String str = stringMapKey;
            MmkvStore.getMmkv(str).encode(str, JSON.toJSONString(map));
        } catch (Exception e) {
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static Map<String, String> loadStringMap() {
        HashMap<String, String> hashMap = null;
        long time = System.currentTimeMillis();
        String str = null;
        try {
            String str2 = stringMapKey;
            str = MmkvStore.getMmkv(str2).decodeString(str2, null);
            // The TypeReference keeps the HashMap<String, String> type at runtime, so fastjson
            // builds a string-to-string map. When nothing is stored, str is null and the parse
            // returns null, with no error reported.
            hashMap = JSON.parseObject(str, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            // No position key exists for this entry, so the report carries only the raw text and
            // the tag.
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.content = str;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return hashMap;
    }

    /**
     * The write is skipped when config is null or its configs collection is null or empty. In that
     * case the previously cached global config stays in place.
     */
    public static void saveGlobalConfig(GlobalConfigBean config) {
        long time = System.currentTimeMillis();
        if (config != null && config.configs != null && !config.configs.isEmpty()) {
            try {
                // cacheStoreName is used as both the store name and the key, and loadGlobalConfig
                // reads the same pair.
                String str = cacheStoreName;
                MmkvStore.getMmkv(str).encode(str, JSON.toJSONString(config));
            } catch (Exception e) {
            }
            long cost2 = System.currentTimeMillis() - time;
            if (cost2 > 1663733998147L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        long cost3 = System.currentTimeMillis() - time;
        if (cost3 > 1663733998147L) {
            System.out.println(cost3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void saveAdConfig(ConfigBean config) {
        long time = System.currentTimeMillis();
        // A null config returns before the store is touched, so the earlier value under
        // adConfigKey is kept.
        if (config == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1663733998147L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        try {
            MMKV mmkv = MmkvStore.getMmkv(cacheStoreName);
            String str = JSON.toJSONString(config);
            mmkv.encode(adConfigKey, str);
        } catch (Exception e) {
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Mirrors saveGlobalConfig. It returns null when nothing is stored; when reading or parsing
     * throws, it reports the raw text and also returns null.
     */
    public static GlobalConfigBean loadGlobalConfig() {
        long time = System.currentTimeMillis();
        GlobalConfigBean configBean = null;
        String asString = null;
        try {
            String str = cacheStoreName;
            asString = MmkvStore.getMmkv(str).decodeString(str, null);
            configBean = JSON.parseObject(asString, GlobalConfigBean.class);
        } catch (Exception e) {
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.content = asString;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return configBean;
    }

    /**
     * Reads the value that saveAdConfig wrote under adConfigKey in the cache store. It returns
     * null if the value is missing or fails to parse, reporting the failure in the second case.
     */
    public static ConfigBean loadAdConfig() {
        long time = System.currentTimeMillis();
        ConfigBean config = null;
        String str = null;
        try {
            str = MmkvStore.getMmkv(cacheStoreName).decodeString(adConfigKey, null);
            config = JSON.parseObject(str, ConfigBean.class);
        } catch (Exception e) {
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.content = str;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return config;
    }

    /**
     * Builds a map from each upper-cased platform name to its AdSourceIDConfig. Entries with a
     * null platform are skipped. When two entries differ only in case, such as "abc" followed by
     * "ABC", the later entry replaces the earlier one under key "ABC". Exceptions are swallowed
     * without a report, so the result is never null and is empty after a failed parse.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        long time = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            // The stored text must be a JSON array, like the one written by
            // saveAdSourceIdConfigJson. A missing value leaves configs null, which the check below
            // handles.
            List<AdSourceIDConfig> configs = JSON.parseArray(MmkvStore.getMmkv(cacheStoreName).decodeString(adSourceIdKey), AdSourceIDConfig.class);
            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    String platForm = config.platform;
                    if (platForm != null) {
                        map.put(platForm.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return map;
    }

    /**
     * Stores the result of RemoteConfigParser.decryptConfig for the raw text, not configRaw
     * itself. Null or empty input is ignored. Any exception from the conversion or the write is
     * dropped, and the old value remains.
     */
    public static void saveAdSourceIdConfigJson(String configRaw) {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configRaw)) {
            try {
                MmkvStore.getMmkv(cacheStoreName).encode(adSourceIdKey, RemoteConfigParser.decryptConfig(configRaw));
            } catch (Exception e) {
            }
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * There is no null check here: whatever fastjson produces for the argument is written under
     * highEcpmKey. loadHighEcpmConfig parses it back.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmFloorConfig) {
        long time = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvStore.getMmkv(cacheStoreName);
            String str = JSON.toJSONString(highEcpmFloorConfig);
            mmkv.encode(highEcpmKey, str);
        } catch (Exception e) {
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the bean parsed from highEcpmKey. It returns null when nothing is stored, or after
     * reporting the raw text when reading or parsing throws.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long time = System.currentTimeMillis();
        HighEcpmPositionConfigBean floorConfig = null;
        String str = null;
        try {
            str = MmkvStore.getMmkv(cacheStoreName).decodeString(highEcpmKey, null);
            floorConfig = JSON.parseObject(str, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.content = str;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return floorConfig;
    }

    /**
     * The lambda captures the counts reference rather than a serialized copy. The stored JSON
     * therefore reflects the object's state when the executor runs the task, not when this method
     * was called, and the timing below covers only the hand-off.
     */
    public static void saveAdPositionCounts(AdPositionShowCounts counts) {
        long time = System.currentTimeMillis();
        CachedExecutor.executeInBackground(() -> {
            persistAdPositionCounts(counts);
        });
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs inside the task queued by saveAdPositionCounts. A failed write is dropped, so these
     * counts reach storage only on a later successful save.
     */
    private static void persistAdPositionCounts(AdPositionShowCounts counts) {
        long time = System.currentTimeMillis();
        try {
            MmkvStore.getMmkv(cacheStoreName).encode(adPositionCountsKey, JSON.toJSONString(counts));
        } catch (Exception e) {
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Loads position show counts. It returns a fresh record, stamped with the current time and
     * holding an empty map, when nothing is stored, the text is empty, or parsing fails. The
     * result and its map are never null.
     */
    public static AdPositionShowCounts loadAdPositionCounts() {
        long time = System.currentTimeMillis();
        String str = null;
        AdPositionShowCounts counts = null;
        try {
            String decodeString = MmkvStore.getMmkv(cacheStoreName).decodeString(adPositionCountsKey);
            str = decodeString;
            // The empty check skips parsing for a missing or blank entry. Such an entry falls
            // through to the fresh record below without an error report.
            if (!TextUtils.isEmpty(decodeString)) {
                counts = JSON.parseObject(str, AdPositionShowCounts.class);
            }
        } catch (Exception e) {
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.content = str;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        if (counts == null) {
            counts = new AdPositionShowCounts();
            counts.creationTime = System.currentTimeMillis();
            counts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // A stored record that parsed without its map keeps its creationTime but receives an empty
        // map, so callers can increment counts without null checks.
        if (counts.adPositionCurrentShowCountMap == null) {
            counts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return counts;
    }

    /**
     * Uses the same fallback as loadAdPositionCounts, but for the three type-count maps and
     * without the empty check. A missing entry makes parseObject return null, which then becomes a
     * fresh record.
     */
    public static TypeShowCounts loadTypeCounts() {
        long time = System.currentTimeMillis();
        String str = null;
        TypeShowCounts counts = null;
        try {
            String decodeString = MmkvStore.getMmkv(cacheStoreName).decodeString(typeCountsKey);
            str = decodeString;
            counts = JSON.parseObject(decodeString, TypeShowCounts.class);
        } catch (Exception e) {
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.content = str;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        if (counts == null) {
            counts = new TypeShowCounts();
            counts.creationTime = System.currentTimeMillis();
            counts.todayTypeShowCountMap = new ConcurrentHashMap<>();
            counts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            counts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Each map is repaired on its own. A record stored with only some maps keeps them and gets
        // empty maps for the rest.
        if (counts.todayTypeShowCountMap == null) {
            counts.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (counts.totalTypeShowCountMap == null) {
            counts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (counts.todayTypeShowCountMapExcludeBingomobi == null) {
            counts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return counts;
    }

    /**
     * Source counts follow the same path: parse, report on exception, then fall back to a fresh
     * timestamped record or fill in a missing map. It never returns null.
     */
    public static SourceShowCounts loadSourceCounts() {
        long time = System.currentTimeMillis();
        String str = null;
        SourceShowCounts counts = null;
        try {
            String decodeString = MmkvStore.getMmkv(cacheStoreName).decodeString(sourceCountsKey);
            str = decodeString;
            counts = JSON.parseObject(decodeString, SourceShowCounts.class);
        } catch (Exception e) {
            CacheErrorBean errorBean = new CacheErrorBean();
            errorBean.content = str;
            errorBean.tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            AdReporter.reportBean(errorBean);
        }
        if (counts == null) {
            counts = new SourceShowCounts();
            counts.creationTime = System.currentTimeMillis();
            counts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (counts.todaySourcesShowCountMap == null) {
            counts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return counts;
    }

    /**
     * Queues persistTypeCounts through CachedExecutor and returns. The serialized state is
     * whatever the object holds when the task runs.
     */
    public static void saveTypeCounts(TypeShowCounts counts) {
        long time = System.currentTimeMillis();
        CachedExecutor.executeInBackground(() -> {
            persistTypeCounts(counts);
        });
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Writes the type counts under typeCountsKey in the cache store. Exceptions are dropped, as in
     * persistAdPositionCounts.
     */
    private static void persistTypeCounts(TypeShowCounts counts) {
        long time = System.currentTimeMillis();
        try {
            MmkvStore.getMmkv(cacheStoreName).encode(typeCountsKey, JSON.toJSONString(counts));
        } catch (Exception e) {
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Queues persistSourceCounts the same way that saveTypeCounts queues its writer. The timing
     * below measures only the hand-off to the executor.
     */
    public static void saveSourceCounts(SourceShowCounts counts) {
        long time = System.currentTimeMillis();
        CachedExecutor.executeInBackground(() -> {
            persistSourceCounts(counts);
        });
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Writes the source counts under sourceCountsKey. A failure leaves the previously stored
     * record for loadSourceCounts to read.
     */
    private static void persistSourceCounts(SourceShowCounts counts) {
        long time = System.currentTimeMillis();
        try {
            MmkvStore.getMmkv(cacheStoreName).encode(sourceCountsKey, JSON.toJSONString(counts));
        } catch (Exception e) {
        }
        long cost2 = System.currentTimeMillis() - time;
        if (cost2 > 1663733998147L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Per-source show counts, keyed by source string. The explicit JSON names keep the stored
     * field names fixed even if the Java fields are renamed. loadSourceCounts sets creationTime to
     * the current milliseconds only when it builds a fresh record.
     */
    public static class SourceShowCounts {
        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }

    /**
     * Show counts held in three Integer-to-Integer maps, keyed by type. loadTypeCounts guarantees
     * that all three are non-null and stamps creationTime only on a fresh record.
     */
    public static class TypeShowCounts {
        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * Show counts keyed by position id. The map is declared as ConcurrentHashMap, matching the
     * empty maps that loadAdPositionCounts creates when the stored record has none.
     */
    public static class AdPositionShowCounts {
        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }
}
