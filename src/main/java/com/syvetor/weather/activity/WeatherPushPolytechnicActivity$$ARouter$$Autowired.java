/*
 * Copies a string extra from the launching intent into WeatherPushPolytechnicActivity.params when
 * ARouter injects that activity.
 */
package com.syvetor.weather.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class WeatherPushPolytechnicActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WeatherPushPolytechnicActivity substitute = (WeatherPushPolytechnicActivity)target;
        // When the intent has no extras, or the key is absent, params keeps its current value
        // because getString falls back to it.
        substitute.params = substitute.getIntent().getExtras() == null ? substitute.params : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.params);

    }
}
