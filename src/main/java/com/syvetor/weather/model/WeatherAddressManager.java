/*
 * Keeps the user's list of weather addresses, the weather data fetched for them, and the
 * server-supplied tab and module layout, all behind one lazily built singleton. The address list
 * and the per-area daily weather cache are read from preferences in the constructor and written
 * back after each change. Each list edit also sends a local broadcast with a change type and
 * position so that screens can follow it. Network fetches go through WeatherApi and are delivered
 * on the main thread, except results already in memory, which are returned at once on the caller's
 * thread. Hourly, regional, city, ranking and module data live only in memory, apart from the
 * module groups, which are also saved for use when a fetch fails.
 */
package com.syvetor.weather.model;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.android.volley.VolleyError;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.appwidget.WidgetRefresher;
import com.syvetor.weather.service.DownloadCallback;
import com.syvetor.weather.service.WeatherVoicePlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AppPrefs;
import unnamed.ResultCallback3;
import unnamed.ThreadHelper;
import unnamed.UsageTimer;

/**
 * 管理天气地址列表、天气数据缓存及模块配置
 */
public class WeatherAddressManager {
    /**
     * Action of the local broadcast sent by broadcastChange; the intent carries EXTRA_CHANGE_TYPE,
     * one of the TYPE_* codes below, and EXTRA_POSITION, the list index the change applies to.
     */
    public static final String ACTION_ADDRESS_CHANGED =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_CHANGE_TYPE =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_POSITION =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Change codes placed in EXTRA_CHANGE_TYPE: insertAddress sends TYPE_ADD, replaceAddress sends
     * TYPE_UPDATE, removeAddressAt sends TYPE_REMOVE, and refreshCurrentAddress sends TYPE_MOVE.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_REMOVE = 3;
    public static final int TYPE_MOVE = 4;
    /**
     * Upper bound checked only by canAddAddress; addAddress itself does not enforce it, so callers
     * must ask canAddAddress first.
     */
    public static final int MAX_ADDRESS_COUNT = 9;
    /**
     * Fifteen minutes in milliseconds (15 × 60 × 1000 = 900,000); fetchAreaWeather treats cached
     * area weather at least this old as stale and fetches again.
     */
    public static final int CACHE_EXPIRE_MS = 15 * 60 * 1000;

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * object.
     */
    private static volatile WeatherAddressManager instance;

    /**
     * Ordered address list; slot 0 is where a located address is inserted, and saveCurrentAddress
     * pulls the saved address to slot 0 or 1.
     */
    private List<WeatherAddressBean> addresses = new ArrayList<>();
    /**
     * Hourly lists keyed by area code concatenated with the date string; entries never expire and
     * live only until release drops the singleton.
     */
    private HashMap<String, List<HourlyWeather>> hourlyCache = new HashMap<>();
    /**
     * Regional weather lists keyed by area code, filled by fetchDailyList; memory only, with no
     * expiry.
     */
    private HashMap<String, List<WeatherAreaBean>> dailyCache = new HashMap<>();
    /**
     * Area weather keyed by area code, persisted through saveAreaCache; each entry's updateTime is
     * checked by getCachedArea to decide whether it is still usable.
     */
    private HashMap<String, WeatherData> areaWeatherCache;
    /**
     * Air-quality ranking list; only a non-empty response replaces it, so an empty list means "not
     * loaded yet".
     */
    private List<AirQualityRank> channelList = new ArrayList<>();
    /**
     * Tab groups with their modules, filtered by filterModuleGroups; null until fetchModuleGroups
     * or loadModuleGroups fills it.
     */
    private List<TabItem> moduleGroups;
    /**
     * Index of the address being shown; it is not persisted and is set by insert, replace, remove
     * and refreshCurrentAddress.
     */
    private int currentIndex = 0;
    /**
     * City groups cached after the first non-empty fetchCityList response; null means not yet
     * loaded.
     */
    private List<AreaGroup> cityList;
    // 按地区编码分别排队与标记请求中，避免不同城市的回调拿到别的城市的数据
    private HashMap<String, ArrayList<WeatherDataCallback>> pendingAreaCallbacks = new HashMap<>();
    /**
     * Area codes with a request in flight; fetchAreaWeather uses the return value of add to start
     * at most one request per code, and the load and error handlers remove the code when they
     * finish.
     */
    private java.util.Set<String> requesting = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /**
     * Both loads read preferences synchronously, so the first getInstance call does disk I/O on
     * whatever thread makes it.
     */
    private WeatherAddressManager() {
        loadAddresses();
        loadAreaCache();
    }

    /**
     * Double-checked locking: the unlocked null check avoids the monitor on every call, and the
     * second check inside the lock stops two threads from each building an instance.
     */
    public static WeatherAddressManager getInstance() {
        if (null == instance) {
            synchronized (WeatherAddressManager.class) {
                if (null == instance) {
                    instance = new WeatherAddressManager();
                }
            }
        }
        return instance;
    }

    /**
     * 释放单例对象
     */
    public static synchronized void release() {
        // Only drops the reference; the next getInstance builds a new manager that reloads the
        // addresses and area cache from preferences, while the in-memory hourly, regional, city,
        // ranking, module and pending-callback state starts empty.
        if (instance != null) {
            instance = null;
        }
    }

    //region 保存天气缓存
    private void loadAreaCache() {
        // Map<String,WeatherData>
        String cache = ActivityUtils2.getInstance(AppContext.getContext())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
        // An empty string means nothing was saved yet; a stored string that fastjson cannot parse
        // leaves the field null and falls through to the empty map below.
        if (!TextUtils.isEmpty(cache)) {
            try {
                areaWeatherCache =
                        JSON.parseObject(cache, new TypeReference<HashMap<String, WeatherData>>() {
                        });
            } catch (JSONException e) {
                // 内容无法解析时从空缓存开始
            }
        }
        // The field is guaranteed non-null after this, which getCachedArea and onAreaWeatherLoaded
        // rely on.
        if (areaWeatherCache == null) {
            areaWeatherCache = new HashMap<>();
        }
    }

    /**
     * Writes the whole map as one JSON string and commits at once; it is called after every
     * successful area fetch.
     */
    private void saveAreaCache() {
        ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(areaWeatherCache));
        prefs.commit();
    }
    //endregion

    //region 管理地址列表
    private void loadAddresses() {
        // Reads the stored JSON array of addresses; a missing entry or a parse error keeps the
        // initial empty list.
        String jsonStr = ActivityUtils2.getInstance(AppContext.getContext()).getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                addresses = JSON.parseArray(jsonStr, WeatherAddressBean.class);
            } catch (JSONException e) {
                // 内容无法解析时从空列表开始
            }
        }
        // JSON.parseArray can return null, so this keeps the list non-null for every later method.
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
    }

    /**
     * Saves the full list and then reports the new count through UsageTimer; every add, replace
     * and remove path calls this.
     */
    public void saveAddresses() {
        ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(addresses));
        prefs.commit();
        //上报地址数量
        UsageTimer.setProfileCount(getAddressCount());
    }

    public List<WeatherAddressBean> getAddresses() {
        // Returns a new list holding the same bean objects, so callers can reorder or resize it
        // without touching the manager's order, but edits to a bean are shared.
        return new ArrayList<>(addresses);
    }

    public WeatherAddressBean getAddress(int position) {
        // Returns null for an empty list or an index at or past the end; the position must not be
        // negative, since size > position would then pass and get would throw.
        return addresses.isEmpty() ? null : addresses.size() > position ? addresses.get(position) : null;
    }

    /**
     * Linear scan for the first entry whose type is WEATHER_TYPE_LOCATION; null when there is
     * none.
     */
    public WeatherAddressBean getLocatedAddress() {
        WeatherAddressBean result = null;
        if (!addresses.isEmpty()) {
            for (int index = 0; index < addresses.size(); index++) {
                WeatherAddressBean item = addresses.get(index);
                if (item.type == WeatherAddressBean.WEATHER_TYPE_LOCATION) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    public boolean hasLocatedAddress() {
        return getLocatedAddress() != null;
    }

    public int getAddressCount() {
        return addresses.size();
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Never returns null: when currentIndex is past the end, for example after the list shrank, a
     * fresh empty bean is returned instead.
     */
    public WeatherAddressBean getCurrentAddress() {
        if (currentIndex < addresses.size()) {
            return addresses.get(currentIndex);
        }
        return new WeatherAddressBean();
    }

    /**
     * Example: with 8 addresses this returns true; with 9 it returns false.
     */
    public boolean canAddAddress() {
        return getAddressCount() < MAX_ADDRESS_COUNT;
    }

    public void addAddress(WeatherAddressBean address) {
        addAddress(address, true);
    }

    /**
     * Picks between replacing and inserting. An address equal to an existing entry replaces it in
     * place. A located address replaces slot 0 if a located entry exists, otherwise it drops any
     * similar entry and goes first. Any other address replaces a similar non-located entry or is
     * inserted near the top. The animate flag controls whether a broadcast is sent and the current
     * index moves.
     */
    public void addAddress(WeatherAddressBean address, boolean animate) {
        int positionT = indexOfAddress(address);
        if (positionT >= 0) { //地址完全相同，直接替换
            replaceAddress(address, positionT, animate);
        } else { //否则做经纬度判断
            int position = -1;
            if (address.type == WeatherAddressBean.WEATHER_TYPE_LOCATION) {
                WeatherAddressBean located = getLocatedAddress();
                if (located != null) { //已有定位地址，直接替换
                    // Writes to index 0 without looking up where the located entry is, relying on
                    // the insert path below always placing a located address first.
                    replaceAddress(address, 0, animate);
                } else {
                    // Removing the similar entry before inserting keeps the same place from
                    // appearing twice, once as a plain entry and once as the located one.
                    position = findSimilarIndex(address);
                    if (position >= 0) { //删除已存在的位置
                        removeAddressAt(position);
                    }
                    insertAddress(address, 0, animate); //插入到首位
                }
            } else {
                position = findSimilarIndex(address);
                if (position >= 0) {
                    // When the similar entry is the located one, nothing happens, so the located
                    // slot is never overwritten by a plain address. The replace here uses the
                    // two-argument form, which always broadcasts and moves the current index,
                    // whatever animate was passed.
                    if (getAddress(position).type != WeatherAddressBean.WEATHER_TYPE_LOCATION) { //如果不具备定位属性，则进行地址替换
                        replaceAddress(address, position);
                    }
                } else { //如果还是找不到相同的则把它插入到默认位置
                    WeatherAddressBean add1 = getAddress(1);
                    // Default slot is 1; it becomes 2 when slot 1 already holds the saved address.
                    // Example: [located, saved] gives the new entry index 2, while [located,
                    // other] gives index 1. insertAddress clamps the index, so with an empty list
                    // it lands at 0.
                    insertAddress(address, add1 != null && add1.equals(getSavedAddress()) ? 2 : 1, animate);
                }
            }
        }
    }

    /**
     * 切换到已保存的地址，并通知刷新
     */
    public void refreshCurrentAddress(
            ResultCallback3<String> successCallback,
            ResultCallback3<String> errorCallback) {

        // Uses getInstance rather than this, which is the same object unless release ran in
        // between. The saved address is read back from preferences and found with equals, so it
        // must match a list entry by value.
        WeatherAddressManager instance = WeatherAddressManager.getInstance();
        WeatherAddressBean savedAd = instance.getSavedAddress();

        // 无保存地址：直接报错退出
        if (savedAd == null) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (errorCallback != null) {
                errorCallback.onResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 查找地址在列表中的位置
        int position = indexOfAddress(savedAd);
        if (position < 0) { //列表中还未有地址则报错
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (errorCallback != null) {
                errorCallback.onResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 地址存在：切换到当前地址，发送刷新广播
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Setting the index before broadcasting means receivers of TYPE_MOVE that call
        // getCurrentAddress already see the new selection.
        setCurrentIndex(position);
        // Success is reported on the main thread 101 ms after the broadcast, never synchronously;
        // both error paths above report synchronously instead.
        broadcastChange(TYPE_MOVE, position);

        // 通知刷新完成
        ThreadHelper.postOnMainThreadDelayed(() -> notifyRefreshed(successCallback), 101);
    }

    // 辅助方法：通知刷新完成
    private static void notifyRefreshed(ResultCallback3<String> successCallback) {
        if (successCallback != null) {
            successCallback.onResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void insertAddress(WeatherAddressBean address, int position) {
        insertAddress(address, position, true);
    }

    /**
     * Adds the address, optionally broadcasts and selects it, saves the list, makes it the saved
     * address if it is the only entry, and asks the voice player to prepare audio for the city.
     */
    private void insertAddress(WeatherAddressBean address, int position, boolean animate) {
        // Clamps the index so an insert past the end appends. Example: size 1 with position 2
        // gives position 1.
        position = Math.min(addresses.size(), position);
        addresses.add(position, address);
        // Without animation, no TYPE_ADD broadcast is sent and currentIndex stays put, even though
        // later entries have shifted down by one.
        if (animate) {
            broadcastChange(TYPE_ADD, position);
            setCurrentIndex(position);
        }
        saveAddresses();

        // The first address ever added becomes the saved address, so getSavedAddress has a value
        // from then on.
        if (addresses.size() == 1) {
            saveCurrentAddress(address);
        }
        WeatherVoicePlayer.getInstance(AppContext.getContext()).ensureCityVoice(address, null);
    }

    private void replaceAddress(WeatherAddressBean address, int position) {
        replaceAddress(address, position, true);
    }

    /**
     * Overwrites the slot, then saves; with animate false no broadcast is sent and currentIndex is
     * unchanged. The position must be a valid index.
     */
    private void replaceAddress(WeatherAddressBean address, int position, boolean animate) {
        addresses.set(position, address);
        if (animate) {
            broadcastChange(TYPE_UPDATE, position);
            setCurrentIndex(position);
        }
        saveAddresses();
    }

    /**
     * Matches by WeatherAddressBean.equals against each entry, and returns the first match or -1.
     */
    public int indexOfAddress(WeatherAddressBean address) {
        int result = -1;
        for (int index = 0; index < addresses.size(); index++) {
            WeatherAddressBean item = addresses.get(index);
            if (item.equals(address)) {
                result = index;
                break;
            }
        }
        return result;
    }

    /**
     * A match needs both a nearby location, as judged by isSameLocation, and identical toString
     * output, so two addresses at the same point but with different text are kept apart.
     */
    private int findSimilarIndex(WeatherAddressBean address) {
        if (address == null) {
            return -1;
        }
        int result = -1;
        for (int index = 0; index < addresses.size(); index++) {
            WeatherAddressBean address1 = addresses.get(index);
            // 坐标相近且 toString 完全一致才算相同
            if (isSameLocation(address1, address)
                    && TextUtils.equals(address1.toString(), address.toString())) {
                result = index;
                break;
            }
        }
        return result;
    }

    /**
     * Treats two addresses as the same place when either has both coordinates at zero, or when
     * both latitude and longitude differ by less than half a degree.
     */
    private boolean isSameLocation(WeatherAddressBean src, WeatherAddressBean address) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        src.latitude, src.longitude, address.latitude, address.longitude));
        // A zero pair on either side counts as a match, so an address without coordinates falls
        // back to the toString comparison in findSimilarIndex alone.
        boolean zeroing = src.latitude == 0 && src.longitude == 0;
        if (!zeroing) {
            zeroing = address.latitude == 0 && address.longitude == 0;
        }
        // Example: latitudes 31.2 and 31.6 (difference 0.4) with longitudes 121.3 and 121.9
        // (difference 0.6) give false, because longitude must also be under 0.5.
        return zeroing ||
                (Math.abs(src.latitude - address.latitude) < 0.5
                        && Math.abs(src.longitude - address.longitude) < 0.5);
    }

    /**
     * Uses List.indexOf, which calls equals on the argument, while indexOfAddress calls equals on
     * the list entries; the two agree only when equals is symmetric.
     */
    public void removeAddress(WeatherAddressBean address) {
        int position = addresses.indexOf(address);
        if (position >= 0) {
            removeAddressAt(position);
        }
    }

    /**
     * Removes the entry, saves, moves the current index to a valid slot, broadcasts TYPE_REMOVE,
     * and if the removed entry was the saved address, promotes the new first entry to saved.
     */
    public void removeAddressAt(int position) {
        WeatherAddressBean address = addresses.get(position);
        addresses.remove(position);
        saveAddresses();
        // Keeps the current index in range. Example: removing position 2 from a list of 3 leaves
        // size 2, so the index becomes min(1, 2) = 1; emptying the list gives max(0, -1) = 0.
        setCurrentIndex(Math.max(0, Math.min(addresses.size() - 1, position)));
        broadcastChange(TYPE_REMOVE, position);

        // getAddress(0) returns null when the list became empty, and that null is what gets saved.
        boolean savedAddress = address.equals(getSavedAddress());
        if (savedAddress) {
            saveCurrentAddress(getAddress(0));
        }
    }

    /**
     * Logs the change, then sends it only within this app's process through LocalBroadcastManager.
     */
    private void broadcastChange(int type, int position) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
        Intent intent = new Intent(ACTION_ADDRESS_CHANGED);
        intent.putExtra(EXTRA_CHANGE_TYPE, type);
        intent.putExtra(EXTRA_POSITION, position);
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }
    //endregion

    //region 管理当前地址数据
    @Deprecated
    public WeatherData getCurrentAreaWeather() {
        // Same as getAreaWeather for the address at currentIndex, or for an empty bean when the
        // index is out of range.
        return getAreaWeather(getCurrentAddress());
    }

    @Deprecated
    public WeatherData getAreaWeather(WeatherAddressBean item) {
        // Accepts cached data of any age as long as it was updated today; there is no network
        // fallback, so the result is null when nothing usable is cached.
        return getCachedArea(item.areaCode, Integer.MAX_VALUE);

    }

    //这里是获取一天的天气
    public DailyWeather getDayWeather(WeatherAddressBean item, String date) {
        // Looks only in today's cached data; it returns the entry whose date string equals the
        // argument exactly, or null.
        DailyWeather result = null;
        WeatherData data = getAreaWeather(item);
        if (data != null) {
            List<DailyWeather> weatherList = data.dailyWeatherList;
            if (weatherList != null) {
                for (int index = 0; index < weatherList.size(); index++) {
                    DailyWeather item1 = weatherList.get(index);
                    if (TextUtils.equals(item1.date, date)) {
                        result = item1;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public void fetchDayWeather(WeatherAddressBean item, String date,
                                DailyWeatherCallback callback) {
        // Goes through fetchAreaWeather, so it may use a cache up to fifteen minutes old or a
        // fresh request, then searches the daily list by exact date string; a missing date is
        // reported as an error, not as success with null.
        fetchAreaWeather(item, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData data) {
                List<DailyWeather> weatherList = data.dailyWeatherList;
                DailyWeather target = null;
                if (weatherList != null) {
                    for (int index = 0; index < weatherList.size(); index++) {
                        DailyWeather item1 = weatherList.get(index);
                        if (TextUtils.equals(item1.date, date)) {
                            target = item1;
                            break;
                        }
                    }
                }
                if (target != null) {
                    if (callback != null) {
                        callback.success(target);
                    }
                } else if (callback != null) {
                    callback.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.error(error);
                }
            }
        });

    }

    public DailyWeather getTodayForecast() {
        return findTodayForecast(getCurrentAddress());
    }

    /**
     * Parses each daily entry's date in the YYYY_MM_DD style and returns the first one that
     * DateUtils.isToday accepts in the device's time zone; returns null without cached data or
     * without a matching day.
     */
    public DailyWeather findTodayForecast(WeatherAddressBean item) {
        DailyWeather result = null;
        WeatherData data = getAreaWeather(item);
        if (data == null) {
            return result;
        }
        List<DailyWeather> weatherList = data.dailyWeatherList;
        for (int index = 0; index < weatherList.size(); index++) {
            DailyWeather item1 = weatherList.get(index);
            Date dayDate = DateFormatUtils.parse(item1.date, DateStyle.YYYY_MM_DD);
            long dayTime = dayDate.getTime();
            if (DateUtils.isToday(dayTime)) {
                result = item1;
                break;
            }
        }
        return result;
    }

    public DailyWeather getDayBeforeToday() {
        return findDayBeforeToday(getCurrentAddress());
    }

    /**
     * Returns the entry just before today's. Example: days [d-2, d-1, today, d+1] give d-1. A list
     * that starts with today gives null, and a list with no today entry gives its last element.
     */
    public DailyWeather findDayBeforeToday(WeatherAddressBean item) {
        DailyWeather result = null;
        WeatherData data = getAreaWeather(item);
        if (data == null) {
            return result;
        }
        List<DailyWeather> weatherList = data.dailyWeatherList;
        for (int index = 0; index < weatherList.size(); index++) {
            DailyWeather item1 = weatherList.get(index);
            Date dayDate = DateFormatUtils.parse(item1.date, DateStyle.YYYY_MM_DD);
            long dayTime = dayDate.getTime();
            if (DateUtils.isToday(dayTime)) {
                break;
            } else {
                result = item1;
            }
        }
        return result;
    }

    /**
     * Serves data up to fifteen minutes old from the cache. Otherwise the callback joins a queue
     * keyed by area code, and only the first caller for that code starts a network request; the
     * shared result is then delivered to every queued callback on the main thread.
     */
    public void fetchAreaWeather(WeatherAddressBean item, WeatherDataCallback callback) {
        final String areaCode = item.areaCode;
        WeatherData data = getCachedArea(areaCode, CACHE_EXPIRE_MS);
        if (data != null) { //如果已存在当日的缓存
            if (callback != null) {
                callback.onSuccess(data);
            }
            return;
        } else {
            // An address with neither an area code nor coordinates cannot be requested at all, so
            // it fails at once and is never queued.
            if (TextUtils.isEmpty(item.areaCode) && !item.hasLatLong()) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The queue is created on first use and stays in the map until dispatchAreaLoaded or
            // dispatchAreaError removes it.
            ArrayList<WeatherDataCallback> pending = pendingAreaCallbacks.get(areaCode);
            if (pending == null) {
                pending = new ArrayList<>();
                pendingAreaCallbacks.put(areaCode, pending);
            }
            pending.add(callback);
            // Set.add returns false when the code is already in flight, so later callers just wait
            // in the queue.
            if (requesting.add(areaCode)) {
                try {
                    WeatherApi.getInstance().fetchWeatherByAddress(
                            item,
                            response -> onAreaWeatherLoaded(areaCode, response),
                            error -> onAreaWeatherError(areaCode, error));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Clears the in-flight mark so a later call can try again; callbacks already
                    // queued stay queued and are served by that later request's dispatch.
                    requesting.remove(areaCode);
                }
            }
        }
    }

    /**
     * Runs on whatever thread WeatherApi uses for responses. A parsed result is stamped with the
     * current time, cached and saved; when parsing yields null, any cached entry from today is
     * served instead, and an error is reported only if none exists.
     */
    private void onAreaWeatherLoaded(String areaCode, JSONObject response) {
        WeatherData data = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), WeatherData.class);
        if (data == null) { //解析失败时回退到当日缓存
            // Integer.MAX_VALUE as maximum age, about 24.8 days in milliseconds, means only the
            // same-day check in getCachedArea applies.
            data = getCachedArea(areaCode, Integer.MAX_VALUE);
            if (data != null) {
                postAreaLoaded(areaCode, data);
            } else {
                postAreaError(areaCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // The stamp is set here rather than taken from the response, so freshness is measured
            // from when this device received the data.
            data.updateTime = System.currentTimeMillis();
            areaWeatherCache.put(areaCode, data);
            saveAreaCache();
            postAreaLoaded(areaCode, data);
        }
        // Cleared after the dispatch is posted, so any call arriving before this line still joins
        // the queue that the posted dispatch drains.
        requesting.remove(areaCode);
    }

    /**
     * Reports the message of the Volley error to every callback queued for the code, then clears
     * the in-flight mark.
     */
    private void onAreaWeatherError(String areaCode, VolleyError error) {
        postAreaError(areaCode, error.getMessage());
        requesting.remove(areaCode);
    }

    private void postAreaError(String areaCode, String error) {
        ThreadHelper.runOnMainThread(() -> dispatchAreaError(areaCode, error));
    }

    /**
     * Removing the queue before looping means callbacks that call fetchAreaWeather again start a
     * fresh queue instead of being served twice.
     */
    private void dispatchAreaError(String areaCode, String error) {
        ArrayList<WeatherDataCallback> pending = pendingAreaCallbacks.remove(areaCode);
        for (int index = 0; pending != null && index < pending.size(); index++) {
            pending.get(index).onError(error);
        }
    }

    /**
     * Widgets are refreshed on the calling thread right away, while callbacks run later on the
     * main thread.
     */
    private void postAreaLoaded(String areaCode, WeatherData data) {
        ThreadHelper.runOnMainThread(() -> dispatchAreaLoaded(areaCode, data));
        WidgetRefresher.refreshAll(AppContext.getContext());
    }

    /**
     * Every queued callback receives the same WeatherData object, so a change made by one caller
     * is seen by the others.
     */
    private void dispatchAreaLoaded(String areaCode, WeatherData data) {
        ArrayList<WeatherDataCallback> pending = pendingAreaCallbacks.remove(areaCode);
        for (int index = 0; pending != null && index < pending.size(); index++) {
            pending.get(index).onSuccess(data);
        }
    }

    /**
     * Returns null when the code is absent, when its data was not updated today, or when it is at
     * least maxAge old. Example: updated at 10:00 and checked at 10:20 with maxAge 900,000 gives
     * 1,200,000 ≥ 900,000, so null.
     */
    private WeatherData getCachedArea(String areaCode, int maxAge) {
        WeatherData data = null;
        if (areaWeatherCache.containsKey(areaCode)) {
            data = areaWeatherCache.get(areaCode);
            if (data == null) {
                return data;
            }
            long updateTime = data.updateTime;
            // The calendar-day test rejects data from yesterday even when it is only minutes old,
            // for example data saved at 23:55 and read at 00:05.
            if (!DateUtils.isToday(updateTime)) {
                return null;
            }
            if ((System.currentTimeMillis() - updateTime) >= maxAge) {
                return null;
            }
        }
        return data;
    }
    //endregion

    //region 管理逐小时天气数据
    public List<HourlyWeather> getCachedHourly(WeatherAddressBean item, String date) {
        // Memory lookup only; returns null when the area and date were never fetched or an empty
        // result was received.
        String key = item.areaCode + date;
        return hourlyCache.get(key);
    }

    public void fetchHourly(WeatherAddressBean item, String date,
                            HourlyWeatherCallback callback) {
        String key = item.areaCode + date;
        // A cache hit answers synchronously on the caller's thread; a miss answers later on the
        // main thread.
        if (hourlyCache.containsKey(key)) {
            if (callback != null) {
                callback.onSuccess(hourlyCache.get(key));
            }
            return;
        }
        try {
            WeatherApi.getInstance().fetchWeatherByAddressWithParam(
                    item,
                    date,
                    response -> onHourlyLoaded(callback, key, response),
                    error -> onHourlyError(callback, error));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onHourlyLoaded(HourlyWeatherCallback callback, String key,
                                JSONObject response) {
        String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<HourlyWeather> result = JSON.parseArray(dataStr, HourlyWeather.class);
        // Empty or unparseable results are reported as errors and are not cached, so the next call
        // requests them again.
        if (result == null || result.size() == 0) {
            if (callback != null) {
                ThreadHelper.runOnMainThread(() -> notifyHourlyEmpty(callback));
            }
            return;
        }
        // Cached under the same areaCode + date key used by fetchHourly and getCachedHourly.
        hourlyCache.put(key, result);
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyHourlyList(callback, result));
        }
    }

    // 辅助方法：通知空数据
    private static void notifyHourlyEmpty(HourlyWeatherCallback callback) {
        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 辅助方法：通知数据列表
    private static void notifyHourlyList(HourlyWeatherCallback callback, List<HourlyWeather> result) {
        callback.onSuccess(result);
    }

    private static void onHourlyError(HourlyWeatherCallback callback, VolleyError error) {
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyHourlyError(callback, error));
        }
    }

    // 辅助方法：通知错误信息
    private static void notifyHourlyError(HourlyWeatherCallback callback, VolleyError error) {
        callback.onError(error.getMessage());
    }

    /**
     * Splits the requested dates into those already cached and those missing; the missing dates
     * are joined with a separator and fetched in one request, and the reply is merged into the
     * cached part of the result map.
     */
    public void fetchHourlyBatch(WeatherAddressBean item,
                                 String[] datas, HourlyMapCallback callback) {
        StringBuilder dateStr = new StringBuilder();
        ArrayMap<String, List<HourlyWeather>> result = new ArrayMap<>();
        for (String data : datas) {
            String key = item.areaCode + data;
            if (hourlyCache.containsKey(key)) {
                List<HourlyWeather> cached = hourlyCache.get(key);
                // A cached empty list is neither returned nor fetched again, so that date is
                // simply absent from the result.
                if (cached != null && !cached.isEmpty()) {
                    result.put(data, cached);
                }
            } else {
                // The separator goes only between dates, never before the first one.
                if (!TextUtils.isEmpty(dateStr.toString())) {
                    dateStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dateStr.append(data);
            }
        }
        // Every date was cached, so the callback runs synchronously with the cached lists and no
        // request is made.
        if (TextUtils.isEmpty(dateStr.toString())) {
            if (callback != null) {
                callback.onSuccess(result);
            }
            return;
        }
        try {
            WeatherApi.getInstance().fetchWeatherByAddressWithParam(
                    item,
                    dateStr.toString(),
                    response -> onHourlyBatchLoaded(callback, item, result, response),
                    error -> onBatchError(callback, error));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onHourlyBatchLoaded(HourlyMapCallback callback, WeatherAddressBean item,
                                     ArrayMap<String, List<HourlyWeather>> result,
                                     JSONObject response) {
        String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<HourlyWeather> resultList = JSON.parseArray(dataStr, HourlyWeather.class);
        // When the reply is empty, the dates that were already cached are dropped as well and only
        // an error is sent.
        if (resultList == null || resultList.size() == 0) {
            if (callback != null) {
                ThreadHelper.runOnMainThread(() -> notifyBatchEmpty(callback));
            }
            return;
        }
        // The reply is split by each entry's own date field; dates that were asked for but are not
        // in the reply get no cache entry and no result key.
        ArrayMap<String, List<HourlyWeather>> cachedList = groupByDate(resultList);
        for (String date : cachedList.keySet()) {
            hourlyCache.put(item.areaCode + date, cachedList.get(date));
        }
        if (callback != null) {
            // The map built before the request is filled on the response thread, then handed to
            // the main thread.
            result.putAll(cachedList);
            ThreadHelper.runOnMainThread(() -> notifyBatchResult(callback, result));
        }
    }

    // 辅助方法：通知空数据
    private static void notifyBatchEmpty(HourlyMapCallback callback) {
        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 辅助方法：通知批量结果
    private static void notifyBatchResult(HourlyMapCallback callback, ArrayMap<String, List<HourlyWeather>> result) {
        callback.onSuccess(result);
    }

    private static void onBatchError(HourlyMapCallback callback, VolleyError error) {
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyBatchError(callback, error));
        }
    }

    // 辅助方法：通知错误信息
    private static void notifyBatchError(HourlyMapCallback callback, VolleyError error) {
        callback.onError(error.getMessage());
    }

    /**
     * Groups entries by their date string in encounter order, skipping entries without a date; the
     * put after add is a no-op for groups that already exist.
     */
    private ArrayMap<String, List<HourlyWeather>> groupByDate(List<HourlyWeather> resultList) {
        ArrayMap<String, List<HourlyWeather>> groups = new ArrayMap<>();
        for (HourlyWeather item : resultList) {
            if (TextUtils.isEmpty(item.date)) {
                continue;
            }
            List<HourlyWeather> group = groups.get(item.date);
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(item);
            groups.put(item.date, group);
        }
        return groups;
    }
    //endregion

    //region 城市地址列表
    private void fillProvinces(List<AreaBean> arealist) {
        // Looks up each area's province by geocoding its name and a form of its area code, filling
        // the province field in place on the beans passed in.
        for (int index = 0; index < arealist.size(); index++) {
            AreaBean area = arealist.get(index);
            try {
                // A new GeocodeSearch is made for each area, and its result is read on the very
                // next line, so this method blocks its thread until every lookup returns.
                GeocodeSearch search = new GeocodeSearch(AppContext.getContext());
                String location = area.getAreaCode().replace(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                GeocodeQuery query = new GeocodeQuery(area.getName(), location);
                List<GeocodeAddress> locationName = search.getFromLocationName(query);
                // The first geocoding hit supplies the province; no hits, or an AMapException,
                // leaves the field unchanged.
                if (!locationName.isEmpty()) {
                    area.province = locationName.get(0).getProvince();
                }
            } catch (AMapException e) {
                // 查询失败时跳过该地区
            }
        }
    }

    /**
     * The city list is fetched once per manager; after a non-empty reply, later calls are answered
     * synchronously from memory.
     */
    public void fetchCityList(AreaGroupCallback callback) {
        List<AreaGroup> areaGroups = cityList;
        if (areaGroups != null) {
            if (callback != null) {
                callback.onSuccess(areaGroups);
            }
            return;
        }
        try {
            WeatherApi.getInstance().fetchWeather(
                    response -> onCityListLoaded(callback, response),
                    error -> onCityListError(callback, error));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onCityListLoaded(AreaGroupCallback callback, JSONObject response) {
        String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AreaGroup> result = JSON.parseArray(dataStr, AreaGroup.class);
        // Empty replies are reported through onFailure and not cached, so the next call fetches
        // again.
        if (result == null || result.size() == 0) {
            if (callback != null) {
                ThreadHelper.runOnMainThread(() -> notifyCityEmpty(callback));
            }
            return;
        }
        cityList = result;
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyCityList(callback, result));
        }
    }

    // 辅助方法：通知空数据
    private static void notifyCityEmpty(AreaGroupCallback callback) {
        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 辅助方法：通知城市列表
    private static void notifyCityList(AreaGroupCallback callback, List<AreaGroup> result) {
        callback.onSuccess(result);
    }

    private static void onCityListError(AreaGroupCallback callback, VolleyError error) {
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyCityError(callback, error));
        }
    }

    // 辅助方法：通知错误信息
    private static void notifyCityError(AreaGroupCallback callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    //endregion

    //region 地区天气列表
    public void fetchDailyList(String areaCode, CityCallback callback) {
        // Regional lists are cached per area code without expiry; a hit answers synchronously, a
        // miss answers on the main thread.
        if (dailyCache.containsKey(areaCode)) {
            if (callback != null) {
                callback.onSuccess(dailyCache.get(areaCode));
            }
            return;
        }
        try {
            WeatherApi.getInstance().fetchWeatherWithParam(
                    areaCode,
                    response -> onDailyLoaded(callback, areaCode, response),
                    error -> onDailyError(callback, error));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onDailyLoaded(CityCallback callback, String areaCode,
                               JSONObject response) {
        String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<WeatherAreaBean> result = JSON.parseArray(dataStr, WeatherAreaBean.class);
        if (result == null || result.size() == 0) {
            if (callback != null) {
                ThreadHelper.runOnMainThread(() -> notifyDailyEmpty(callback));
            }
            return;
        }
        dailyCache.put(areaCode, result);
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyDailyList(callback, result));
        }
    }

    private static void notifyDailyEmpty(CityCallback callback) {
        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void notifyDailyList(CityCallback callback, List<WeatherAreaBean> result) {
        callback.onSuccess(result);
    }

    private static void onDailyError(CityCallback callback, VolleyError error) {
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyDailyError(callback, error));
        }
    }

    private static void notifyDailyError(CityCallback callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    //endregion

    //region 城市空气质量排名
    public void fetchChannelList(AirQualityRankCallback callback) {
        // A non-empty cached ranking is returned synchronously; on this path the callback must be
        // non-null.
        if (channelList != null && channelList.size() > 0) {
            callback.onSuccess(channelList);
        } else {
            try {
                WeatherApi.getInstance().fetchWeatherSimple(
                        response -> onChannelListLoaded(callback, response),
                        error -> onChannelListError(callback, error));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void onChannelListLoaded(AirQualityRankCallback callback, JSONObject response) {
        String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AirQualityRank> result = JSON.parseArray(dataStr, AirQualityRank.class);
        if (result == null || result.size() == 0) {
            if (callback != null) {
                ThreadHelper.runOnMainThread(() -> notifyChannelEmpty(callback));
            }
            return;
        }
        channelList = result;
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyChannelList(callback));
        }
    }

    // 辅助方法：通知空数据
    private static void notifyChannelEmpty(AirQualityRankCallback callback) {
        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 辅助方法：通知频道列表
    private void notifyChannelList(AirQualityRankCallback callback) {
        // Reads the field at run time rather than taking the parsed list, so it delivers whatever
        // channelList holds when the main thread runs it.
        callback.onSuccess(channelList);
    }

    private static void onChannelListError(AirQualityRankCallback callback, VolleyError error) {
        if (callback != null) {
            ThreadHelper.runOnMainThread(() -> notifyChannelError(callback, error));
        }
    }

    // 辅助方法：通知错误信息
    private static void notifyChannelError(AirQualityRankCallback callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    //endregion

    //region 天气模块
    public TabItem findModuleGroup(String tabName) {
        // Returns the first group whose tabType equals the name, or null before module groups are
        // loaded or when no group matches.
        TabItem item = null;
        if (moduleGroups != null) {
            for (int index = 0; index < moduleGroups.size(); index++) {
                TabItem module = moduleGroups.get(index);
                if (TextUtils.equals(module.tabType, tabName)) {
                    item = module;
                    break;
                }
            }
        }
        return item;
    }

    /**
     * null means the tab group was not found, while an empty list means it was found but every
     * module was filtered out.
     */
    public List<WeatherModule> getModules(String tabName) {
        TabItem group = findModuleGroup(tabName);
        if (group != null) {
            return filterModules(tabName, group.modules);
        }
        return null;
    }

    private List<WeatherModule> filterModules(String tabName, List<WeatherModule> modules) {
        List<WeatherModule> result = new ArrayList<>();
        if (modules != null) {
            for (int index = 0; index < modules.size(); index++) {
                WeatherModule item = modules.get(index);
                // 按标签类型选择过滤规则
                int tabIndex = -1;
                // Maps the tab name to a rule index by hash code and then confirms with equals, so
                // a different name that shares a hash still gets -1.
                switch (tabName.hashCode()) {
                    case -865698022:
                        if (tabName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            tabIndex = 2;
                        }
                        break;
                    case -485371922:
                        if (tabName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            tabIndex = 0;
                        }
                        break;
                    case 96825:
                        if (tabName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            tabIndex = 3;
                        }
                        break;
                    case 3351635:
                        if (tabName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            tabIndex = 4;
                        }
                        break;
                    case 863706367:
                        if (tabName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            tabIndex = 1;
                        }
                        break;
                    default:
                        break;
                }
                boolean add;
                // Rule 2 keeps every module; -1, an unknown tab, keeps only what isToolModule
                // accepts.
                switch (tabIndex) {
                    case 0:
                        add = isForecastModule(item.moduleCode);
                        break;
                    case 1:
                        add = isDayModule(item.moduleCode);
                        break;
                    case 2:
                        add = isAlwaysShown(item.moduleCode);
                        break;
                    case 3:
                        add = isAirModule(item.moduleCode);
                        break;
                    case 4:
                        add = isAddressModule(item.moduleCode);
                        break;
                    default:
                        add = isToolModule(item.moduleCode);
                        break;
                }
                if (add) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    private boolean isForecastModule(String moduleCode) {
        // A null module code hashes to 0 here. Codes are matched by String.hashCode against the
        // fragment's int constants, so two codes with equal hashes are treated alike; tool modules
        // are always admitted, and modules hidden in review mode are always removed.
        int code = moduleCode != null ? moduleCode.hashCode() : 0;
        boolean result = (code == WeatherDetailItemFragment.MODULE_NOW
                || code == WeatherDetailItemFragment.MODULE_2HOUR || code == WeatherDetailItemFragment.MODULE_3DAY
                || code == WeatherDetailItemFragment.MODULE_24HOUR || code == WeatherDetailItemFragment.MODULE_15DAY
                || isToolModule(moduleCode)) && !isHiddenWhenEnabled(moduleCode);
        return result;
    }

    private boolean isDayModule(String moduleCode) {
        int code = moduleCode != null ? moduleCode.hashCode() : 0;
        boolean result = (code == WeatherDetailItemFragment.MODULE_CHOOSE_DAY
                || code == WeatherDetailItemFragment.MODULE_BY_HOUR || code == WeatherDetailItemFragment.MODULE_SUN
                || isToolModule(moduleCode)) && !isHiddenWhenEnabled(moduleCode);
        return result;
    }

    /**
     * The switch has only a default branch, so this returns true for every code, including null.
     */
    private boolean isAlwaysShown(String moduleCode) {
        boolean result = false;
        int code = moduleCode != null ? moduleCode.hashCode() : 0;
        switch (code) {
            default:
                result = true;
                break;
        }
        return result;
    }

    private boolean isAirModule(String moduleCode) {
        int code = moduleCode != null ? moduleCode.hashCode() : 0;
        boolean result = (code == WeatherDetailItemFragment.MODULE_REALTIME_AQI
                || code == WeatherDetailItemFragment.MODULE_POLLUTANT || code == WeatherDetailItemFragment.MODULE_HOURLY_AQI
                || code == WeatherDetailItemFragment.MODULE_DAILY_AQI || code == WeatherDetailItemFragment.MODULE_AQI_RANK
                || isToolModule(moduleCode)) && !isHiddenWhenEnabled(moduleCode);
        return result;
    }

    private boolean isAddressModule(String moduleCode) {
        int code = moduleCode != null ? moduleCode.hashCode() : 0;
        boolean result =
                (code == WeatherDetailItemFragment.MODULE_ADDRESS || code == WeatherDetailItemFragment.MODULE_SETTING_PUSH
                        || code == WeatherDetailItemFragment.MODULE_SETTING_MORE || isToolModule(moduleCode))
                        && !isHiddenWhenEnabled(moduleCode);
        return result;
    }

    /**
     * In review mode only the weather-tool module qualifies; otherwise only the ad module
     * qualifies. Either way the news module is added when AppPrefs.shouldShowAd is true, and
     * isHiddenWhenEnabled has the last word.
     */
    private boolean isToolModule(String moduleCode) {
        int code = moduleCode != null ? moduleCode.hashCode() : 0;
        boolean result = false;
        if (CacheManager.getInstance().isReviewMode()) {
            result = code == WeatherDetailItemFragment.MODULE_WEATHER_TOOL;
            if (code == WeatherDetailItemFragment.MODULE_AD) {
                result = false;
            }
        } else {
            result = code == WeatherDetailItemFragment.MODULE_AD;
        }
        return (result || isNewsModule(moduleCode)) && !isHiddenWhenEnabled(moduleCode);
    }

    /**
     * Only in review mode are the push-setting and ad modules hidden; outside review mode this is
     * always false.
     */
    private boolean isHiddenWhenEnabled(String moduleCode) {
        boolean result = false;
        if (CacheManager.getInstance().isReviewMode()) {
            int code = moduleCode != null ? moduleCode.hashCode() : 0;
            result = code == WeatherDetailItemFragment.MODULE_SETTING_PUSH || code == WeatherDetailItemFragment.MODULE_AD;
        }
        return result;
    }

    /**
     * The news module is accepted only while AppPrefs.shouldShowAd returns true; every other code
     * returns false.
     */
    private boolean isNewsModule(String moduleCode) {
        int moduleNews = moduleCode != null ? moduleCode.hashCode() : 0;
        if (moduleNews == WeatherDetailItemFragment.MODULE_NEWS) {
            return AppPrefs.shouldShowAd();
        }
        return false;
    }

    /**
     * Groups already in memory are returned synchronously. Otherwise the network result, or the
     * saved copy when the request fails, is delivered on the main thread by loadModuleGroups.
     */
    public void fetchModuleGroups(TabCallback callback) {
        List<TabItem> moduleGroups1 = moduleGroups;
        if (null != moduleGroups1) {
            if (callback != null) {
                callback.onSuccess(moduleGroups1);
            }
            return;
        }
        try {
            WeatherApi.getInstance().fetchWeatherDefault(
                    response -> onModuleGroupsLoaded(callback, response),
                    error -> onModuleGroupsError(callback, error));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onModuleGroupsLoaded(TabCallback callback, JSONObject response) {
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timestamp = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        // The timestamp is stored before the tab list is checked, so it is updated even when the
        // list turns out empty; a missing value is stored as -1.
        AppPrefs.setLastTimestamp(timestamp);
        String dataStr = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<TabItem> moduleGroups2 = JSON.parseArray(dataStr, TabItem.class);
        // Only a non-empty reply replaces the groups; after filtering they are saved, so the saved
        // copy always holds filtered groups.
        if (null != moduleGroups2 && !moduleGroups2.isEmpty()) {
            moduleGroups = moduleGroups2;
            moduleGroups = filterModuleGroups(moduleGroups);
            saveModuleGroups(moduleGroups);
        }
        // Runs in every case, so an empty reply falls back to groups already in memory or to the
        // saved copy.
        loadModuleGroups(callback);
    }

    /**
     * A failed request is not reported directly; the saved groups are served if there are any, and
     * an error only otherwise.
     */
    private void onModuleGroupsError(TabCallback callback, VolleyError error) {
        loadModuleGroups(callback);
    }

    private List<TabItem> filterModuleGroups(List<TabItem> moduleGroups1) {
        List<TabItem> groups = new ArrayList<>();
        if (moduleGroups1 != null) {
            for (int index = 0; index < moduleGroups1.size(); index++) {
                TabItem group = moduleGroups1.get(index);
                if (isModuleGroupVisible(group)) {
                    groups.add(group);
                }
            }
        }
        // A toast is shown when filtering removes every group; the empty list is still returned,
        // stored and saved by the caller.
        if (groups.isEmpty()) {
            ToastUtils2.showToast(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return groups;
    }

    /**
     * Because && binds tighter than ||, the group is shown if tabType equals the first, second,
     * fourth or sixth name, or the third name while not in alternate mode, or the fifth name while
     * ads are shown and alternate mode is on.
     */
    private boolean isModuleGroupVisible(TabItem module) {
        return TextUtils.equals(module.tabType,
                StringDecoder.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(module.tabType,
                StringDecoder.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(module.tabType,
                StringDecoder.decode(new byte[]{}, new byte[]{})) && !CacheManager.getInstance().isAlternateMode()
                || TextUtils.equals(module.tabType,
                StringDecoder.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(module.tabType,
                StringDecoder.decode(new byte[]{}, new byte[]{})) && AppPrefs.shouldShowAd()
                && CacheManager.getInstance().isAlternateMode() || TextUtils.equals(module.tabType,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Falls back to the saved copy only when memory is empty; the success path reads the field
     * again on the main thread.
     */
    private void loadModuleGroups(TabCallback callback) {
        if (moduleGroups == null || moduleGroups.isEmpty()) {
            moduleGroups = loadCachedModuleGroups();
        }

        if (moduleGroups == null || moduleGroups.isEmpty()) { //如果缓存结果为空
            if (callback != null) {
                ThreadHelper.runOnMainThread(() -> notifyModuleEmpty(callback));
            }
        } else {
            if (callback != null) {
                ThreadHelper.runOnMainThread(() -> notifyModuleGroups(callback));
            }
        }
    }

    // 辅助方法：通知模块分组（成功回调）
    private void notifyModuleGroups(TabCallback callback) {
        callback.onSuccess(moduleGroups);
    }

    // 辅助方法：通知空数据（错误回调）
    private static void notifyModuleEmpty(TabCallback callback) {
        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null when nothing is saved or when parsing fails, which loadModuleGroups then
     * reports as empty.
     */
    private List<TabItem> loadCachedModuleGroups() {
        List<TabItem> result = null;
        String moduleJson = ActivityUtils2.getInstance(AppContext.getContext()).getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(moduleJson)) {
            try {
                result = JSON.parseArray(moduleJson, TabItem.class);
            } catch (JSONException e) {
                // 缓存内容无法解析时返回 null
            }
        }
        return result;
    }

    /**
     * Stored as one JSON string and committed at once, so loadCachedModuleGroups can read it in a
     * later session.
     */
    private void saveModuleGroups(List<TabItem> modules) {
        ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(modules));
        prefs.commit();
    }

    public boolean isSwitchOn(String action) {
        ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
        // Switches never set default to on outside review mode and to off in review mode.
        return prefs.getBoolean(action, !CacheManager.getInstance().isReviewMode());
    }

    /**
     * Switches with a server flag are applied only after the server answers. On failure the
     * opposite value is stored and the error goes to callback2. Switches without a flag are stored
     * at once and callback is called synchronously with an empty string. Both callbacks must be
     * non-null.
     */
    public void setSwitch(String action, boolean value,
                          ResultCallback3<String> callback, ResultCallback3<String> callback2) {
        ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
        String flag = switchKeyFor(action);
        // An empty flag from switchKeyFor means the switch is local only.
        if (!TextUtils.isEmpty(flag)) {
            try {
                WeatherApi.getInstance().fetchWeatherWithFlag(
                        flag,
                        value,
                        response -> applySwitch(prefs, action, value, callback, response),
                        error -> applySwitchError(prefs, action, value, callback2, error));
            } catch (Exception ex) {
                ex.printStackTrace();
                callback2.onResult(ex.getMessage());
            }
        } else {
            // A local-only switch is stored immediately, with no server call.
            prefs.putBoolean(action, value);
            prefs.commit();
            callback.onResult("");
        }
    }

    /**
     * The response body is ignored; any answer that reaches this handler counts as success, and
     * the requested value is stored.
     */
    private static void applySwitch(ActivityUtils2 prefs, String action, boolean value,
                                    ResultCallback3<String> callback, JSONObject response) {
        prefs.putBoolean(action, value);
        prefs.commit();
        callback.onResult("");
    }

    /**
     * Stores the inverse of the requested value, so a failed turn-on leaves the switch off and a
     * failed turn-off leaves it on.
     */
    private static void applySwitchError(ActivityUtils2 prefs, String action, boolean value,
                                         ResultCallback3<String> callback, VolleyError error) {
        prefs.putBoolean(action, !value);
        prefs.commit();
        callback.onResult(error.getMessage());
    }

    /**
     * Maps each of three known action names to its server flag, checking by hash and then by
     * equals; any other action gives an empty string.
     */
    private String switchKeyFor(String action) {
        int index;
        switch (action.hashCode()) {
            case -278915895:
                index = action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case -584644210:
                index = action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            case 797480817:
                index = action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            default:
                index = -1;
                break;
        }
        String result;
        switch (index) {
            case 0:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * 获取当前已保存的地址
     */
    public WeatherAddressBean getSavedAddress() {
        // Parses a new bean from preferences on every call, so callers compare it with equals,
        // never by identity.
        String currentJson = ActivityUtils2.getInstance(AppContext.getContext()).getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(currentJson)) {
            try {
                return JSON.parseObject(currentJson, WeatherAddressBean.class);
            } catch (JSONException e) {
                // 内容无法解析时返回 null
            }
        }
        return null;
    }

    /**
     * Persists the address as the saved one, triggers a detail fetch with no callbacks, refreshes
     * widgets, then moves the address toward the top of the list.
     */
    public void saveCurrentAddress(WeatherAddressBean address) {
        ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(address));
        prefs.commit();
        try {
            WeatherApi.getInstance().fetchWeatherDetail(address, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        WidgetRefresher.refreshAll(AppContext.getContext());

        // Each replace below saves the list, broadcasts TYPE_UPDATE and sets the current index, so
        // the second replace leaves the selection on the saved address.
        int position = indexOfAddress(address);
        // At index 1, the address swaps with slot 0 unless slot 0 is the located entry. Example:
        // [A, S] becomes [S, A], while [located, S] stays as it is.
        if (position == 1) {
            WeatherAddressBean address1 = getAddress(0);
            if (address1.type != WeatherAddressBean.WEATHER_TYPE_LOCATION) {
                replaceAddress(address1, position);
                replaceAddress(address, 0);
            }
        } else if (position > 1) {
            WeatherAddressBean address2 = getAddress(1);
            replaceAddress(address2, position);
            replaceAddress(address, 1);
        }
    }

    /**
     * The response body is discarded; the callback learns only whether the request succeeded or
     * failed.
     */
    public void refreshAddressWeather(WeatherAddressBean item, DownloadCallback callback) {
        try {
            WeatherApi.getInstance().fetchWeatherSummary(
                    item,
                    response -> notifyRefreshSuccess(callback, response),
                    error -> notifyRefreshError(callback, error));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 辅助方法：通知刷新成功
    private static void notifyRefreshSuccess(DownloadCallback callback, JSONObject response) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // 辅助方法：通知刷新失败
    private static void notifyRefreshError(DownloadCallback callback, VolleyError error) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    //endregion

    //region 模块查找
    public WeatherModule getModuleByHash(int hash) {
        // Searches only the modules of one fixed tab group, returning the first whose code's
        // String.hashCode equals hash, with a null code counted as 0; returns null when that group
        // or match is missing.
        WeatherModule itemRet = null;
        TabItem module = getInstance().findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<WeatherModule> modules = null;
        if (module != null) {
            modules = module.modules;
            if (modules != null) {
                for (WeatherModule item : modules) {
                    if (hash == (item.moduleCode != null ? item.moduleCode.hashCode() : 0)) {
                        itemRet = item;
                        break;
                    }
                }
            }
        }
        return itemRet;
    }

    /**
     * Returns the first module in the group whose code hashes to the news constant; unlike
     * isToolModule, it does not check whether ads are allowed.
     */
    public WeatherModule findNewsModule(TabItem recommend) {
        if (recommend == null) {
            return null;
        }
        List<WeatherModule> modules = recommend != null ? recommend.modules : null;
        if (modules != null) {
            for (WeatherModule item : modules) {
                int moduleNews = item.moduleCode != null ? item.moduleCode.hashCode() : 0;
                if (WeatherDetailItemFragment.MODULE_NEWS == moduleNews) {
                    return item;
                }
            }
        }
        return null;
    }
    //endregion
}
