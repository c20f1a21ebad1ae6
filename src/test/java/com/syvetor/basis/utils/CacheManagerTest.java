/*
 * Checks that CacheManager keeps its flags and size across instances. fresh throws away the
 * singleton by reflection and loads a new one, so values read after the second fresh must come
 * from storage, not from the object that set them.
 */
package com.syvetor.basis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }


    private static CacheManager fresh() throws Exception {
        Field field = CacheManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        // Clearing the private static instance field makes getInstance build a new object; load is
        // then called so that object reads the stored values.
        field.set(null, null);
        CacheManager manager = CacheManager.getInstance();
        manager.load();
        return manager;
    }

    @Test
    public void flagsKeepTheirValuesForANewInstance() throws Exception {
        CacheManager manager = fresh();
        // These are the defaults of a first load in fresh Robolectric storage: news is enabled and
        // the gift is not uploaded.
        assertTrue(manager.isNewsEnabled());
        assertFalse(manager.isGiftUploaded());

        manager.setAgreementAccepted();
        manager.setNewsEnabled(false);
        manager.setGiftUploaded(true);
        manager.setSize(7);

        CacheManager reloaded = fresh();
        assertTrue(reloaded.isAgreementAccepted());
        assertFalse(reloaded.isNewsEnabled());
        assertTrue(reloaded.isGiftUploaded());
        assertEquals(7, reloaded.getSize());
    }
}
