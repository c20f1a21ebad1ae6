/*
 * Pins down ServiceLocator's lookup order. An instance passed to register wins; next comes the
 * implementation the registry names; last comes the interface's own EmptyService, which is cached
 * so repeated lookups return one object. For an interface with none of these, getService gives
 * null while get throws IllegalStateException.
 */
package com.telmeno.core.base.services;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceLocatorTest {

    /** an interface nothing implements */
    interface IUnknownService {
    }

    @Test
    public void lookupsPreferRegisteredThenImplementationThenEmptyService() {
        // no implementation: the interface's own EmptyService, the same instance each time
        ITuiaAdService tuia = ServiceLocator.getService(ITuiaAdService.class);
        assertTrue(tuia instanceof ITuiaAdService.EmptyService);
        // get and getService hand back the same object, so the fallback is held rather than
        // created per call.
        assertSame(tuia, ServiceLocator.get(ITuiaAdService.class));

        // a registered instance replaces it
        ITuiaAdService mine = new ITuiaAdService.EmptyService();
        // Registering after the fallback was cached still takes effect, so a registration must be
        // consulted before the cache.
        ServiceLocator.register(ITuiaAdService.class, mine);
        assertSame(mine, ServiceLocator.getService(ITuiaAdService.class));

        // the implementation the registry names
        assertTrue(ServiceLocator.getService(ISdkConfigService.class) instanceof SdkConfigService);
    }

    @Test
    public void missingServiceIsNullForGetServiceAndAnErrorForGet() {
        assertNull(ServiceLocator.getService(IUnknownService.class));
        try {
            ServiceLocator.get(IUnknownService.class);
            fail("get must refuse a service nobody provides");
        } catch (IllegalStateException expected) {
            // ContentRequest relies on this to stop before sending
        }
    }
}
