/*
 * Holds the reminder address list and the notification switch, persisted in an MMKV store as a
 * JSON array and a boolean. The list is cached in memory after the first loadAddresses call reads
 * it on a background executor. addAddress and deleteAddress do nothing until that cache exists.
 * After each change, the whole list is rewritten to the store in the background.
 */
package com.syvetor.weather.warningreminder;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExecutorManager;
import unnamed.ResultCallback3;

public class WarningReminderModule {

    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String addressListKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String switchKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Null means not yet read; once set, loadAddresses returns this same list instance without
     * touching the store.
     */
    private List<WeatherAddressBean> addressList = null;

    private final MMKV store = MMKV.mmkvWithID(StringDecoder.decode(new byte[]{}, new byte[]{}));


    public void addAddress(WeatherAddressBean address) {
        if (addressList == null) {
            return;
        }
        // Removing first keeps one entry per address (by equals) and moves an existing one to the
        // front: adding B to [A, B, C] gives [B, A, C].
        addressList.remove(address);
        addressList.add(0, address);
        ExecutorManager.getInstance().execute(() -> saveAddresses());
    }

    private void saveAddresses() {
        if (store != null) {
            store.putString(addressListKey, JSON.toJSONString(addressList));
        }
    }

    public void deleteAddress(WeatherAddressBean address) {
        if (addressList == null) {
            return;
        }
        // The last remaining address cannot be removed
        if (addressList.size() < 2) {
            ToastUtils2.show(AppContext.getContext(), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        addressList.remove(address);
        ExecutorManager.getInstance().execute(() -> saveAddressesAfterDelete());
    }

    private void saveAddressesAfterDelete() {
        if (store != null) {
            store.putString(addressListKey, JSON.toJSONString(addressList));
        }
    }

    /**
     * With a cached list the callback runs synchronously on the caller's thread; otherwise it runs
     * later on an executor thread, so the callback's thread depends on whether the list was
     * already read.
     */
    public void loadAddresses(ResultCallback3<List<WeatherAddressBean>> callback) {
        if (addressList != null) {
            callback.onResult(addressList);
        } else {
            ExecutorManager.getInstance().execute(() -> readAddresses(callback));
        }
    }


    private void readAddresses(ResultCallback3<List<WeatherAddressBean>> callback) {
        if (store != null) {
            String str = store.getString(addressListKey, null);
            if (str != null) {
                // Unparseable stored data leaves addressList null, which falls through to the
                // default list below.
                try {
                    addressList = JSON.parseArray(str, WeatherAddressBean.class);
                } catch (Exception e) {
                    //ignore
                }
            }
            // Nothing stored yet: start with the current address, if any
            if (addressList == null) {
                addressList = new ArrayList<>();
                WeatherAddressBean address = WeatherAddressManager.getInstance().getCurrentAddress();
                if (address != null) {
                    addressList.add(address);
                }
            }
            callback.onResult(addressList);
        }
    }

    public void setSwitchOn(boolean enabled) {
        if (store != null) {
            store.putBoolean(switchKey, enabled);
        }
    }

    public boolean isSwitchOn() {
        if (store != null) {
            // Defaults to off when no value has been stored under the key.
            return store.getBoolean(switchKey, false);
        }
        return true;
    }
}
