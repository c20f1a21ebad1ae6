/*
 * Reads build and service settings once, when the class is initialized, and exposes them as public
 * static constants. The static block makes sure the ServiceLocator holds a service. Each
 * short-named field then pulls one value from that service, and a few others are produced by
 * StringDecoder.decode from byte-array pairs. The descriptive fields further down are plain
 * aliases of the short ones. NotificationChannelInfo reads two more values through the same
 * locator when it is first used.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConfig {
    static {
        // the fields below read the app's build configuration from the ServiceLocator
        if (ServiceLocator.getInstance().getService() == null) {
            ServiceLocator.getInstance().setService(new ServiceProvider());
        }
    }

    /**
     * Each field calls getInstance().getService() again, so all of them read the same service only
     * as long as nothing replaces it while the class is initializing. Because the values come from
     * method calls, none is a compile-time constant: other classes read them at run time instead
     * of inlining them.
     */
    public static final int a = ServiceLocator.getInstance().getService().b();
    public static final String b = ServiceLocator.getInstance().getService().g();
    public static final String c = ServiceLocator.getInstance().getService().h();
    public static final String d = ServiceLocator.getInstance().getService().i();
    public static final String e = ServiceLocator.getInstance().getService().j();
    public static final String f = ServiceLocator.getInstance().getService().k();
    public static final String g = ServiceLocator.getInstance().getService().l();
    public static final String h = ServiceLocator.getInstance().getService().m();
    public static final String i = ServiceLocator.getInstance().getService().n();
    public static final String j = ServiceLocator.getInstance().getService().o();
    public static final String k = ServiceLocator.getInstance().getService().p();
    public static final String l = ServiceLocator.getInstance().getService().q();
    public static final String m = ServiceLocator.getInstance().getService().r();
    public static final String n = ServiceLocator.getInstance().getService().s();
    public static final String o = ServiceLocator.getInstance().getService().t();
    public static final String p = ServiceLocator.getInstance().getService().u();
    public static final String q = ServiceLocator.getInstance().getService().af();
    /**
     * These values are not taken from the service; each is computed once by StringDecoder.decode
     * from its pair of byte arrays while the class initializes.
     */
    public static final String r = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String s = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String t = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String u = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String v = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String w = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String x = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String y = ServiceLocator.getInstance().getService().v();
    public static final String z = ServiceLocator.getInstance().getService().w();
    public static final String A = ServiceLocator.getInstance().getService().x();
    public static final String B = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String C = ServiceLocator.getInstance().getService().y();
    public static final String D = ServiceLocator.getInstance().getService().z();
    public static final String E = ServiceLocator.getInstance().getService().A();
    public static final String F = ServiceLocator.getInstance().getService().B();
    /**
     * G is the only long value in this class; a, O and am are ints, and the rest are Strings.
     */
    public static final long G = ServiceLocator.getInstance().getService().C();
    public static final String H = ServiceLocator.getInstance().getService().D();
    public static final String I = ServiceLocator.getInstance().getService().E();
    public static final String J = ServiceLocator.getInstance().getService().G();
    public static final String K = ServiceLocator.getInstance().getService().H();
    public static final String L = ServiceLocator.getInstance().getService().I();
    public static final String M = ServiceLocator.getInstance().getService().J();
    /**
     * StoragePaths.i and StoragePaths.j append N directly to their paths, so reading those paths
     * also forces this class, and its service lookup, to initialize.
     */
    public static final String N = ServiceLocator.getInstance().getService().a();
    public static final int O = ServiceLocator.getInstance().getService().c();
    public static final String P = ServiceLocator.getInstance().getService().d();
    public static final String Q = ServiceLocator.getInstance().getService().e();
    public static final String R = ServiceLocator.getInstance().getService().f();
    public static final String S = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String T = ServiceLocator.getInstance().getService().K();
    public static final String U = ServiceLocator.getInstance().getService().L();
    public static final String V = ServiceLocator.getInstance().getService().M();
    public static final String W = ServiceLocator.getInstance().getService().N();
    public static final String X = ServiceLocator.getInstance().getService().O();
    public static final String Y = ServiceLocator.getInstance().getService().P();
    public static final String Z = ServiceLocator.getInstance().getService().Q();
    public static final String aa = ServiceLocator.getInstance().getService().R();
    public static final String ab = ServiceLocator.getInstance().getService().S();
    public static final String ac = ServiceLocator.getInstance().getService().T();
    public static final String ad = ServiceLocator.getInstance().getService().U();
    public static final String ae = ServiceLocator.getInstance().getService().V();
    public static final String af = ServiceLocator.getInstance().getService().W();
    public static final String ag = ServiceLocator.getInstance().getService().X();
    public static final String ah = ServiceLocator.getInstance().getService().Z();
    public static final String ai = ServiceLocator.getInstance().getService().Y();
    public static final String aj = ServiceLocator.getInstance().getService().aa();
    public static final String ak = ServiceLocator.getInstance().getService().ab();
    public static final String al = ServiceLocator.getInstance().getService().ag();
    public static final int am = ServiceLocator.getInstance().getService().ah();
    public static final String an = ServiceLocator.getInstance().getService().ai();

    /**
     * Each alias reads a field declared above it. Moving an alias above its source would be a
     * compile-time illegal forward reference, so keep the short fields first.
     */
    public static final int VERSION_CODE = a;
    public static final int versionThreshold = O;
    public static final int BUILD_CODE = am;
    public static final String APP_VERSION = b;
    public static final String APP_ID = c;
    public static final String APP_NAME = d;
    public static final String CHANNEL = e;
    public static final String DEFAULT_CHANNEL = f;
    /**
     * PRD_ID and PRODUCT_ID both alias g, so they always hold the same string.
     */
    public static final String PRD_ID = g;
    public static final String PRODUCT_ID = g;
    public static final String ENV_TEST = h;
    public static final String CLOUD_CONTROL_API = i;
    public static final String CONTROL_API = j;
    public static final String LEGACY_CONTROL_API = k;
    public static final String DATA_REPORT_API = l;
    public static final String WEATHER_APP_ID = m;
    public static final String WEATHER_APP_KEY = n;
    public static final String UMENG_PUSH_SECRET = o;
    public static final String USER_ID_PREFIX = p;
    /**
     * buildInfo comes from the service's af() through q, not from a decode call like its
     * neighbours r to x.
     */
    public static final String buildInfo = q;
    public static final String VARIANT_NAME = y;
    public static final String URL_PARAM = z;
    public static final String MATCH_KEY = A;
    public static final String FIRST_VOICE_NAME = C;
    public static final String AD_PLATFORM_KEY_1 = D;
    public static final String AD_PLATFORM_KEY_2 = E;
    public static final String AD_PLATFORM_KEY_3 = F;
    public static final String AD_PLATFORM_KEY_4 = H;
    public static final String AD_PLATFORM_KEY_5 = I;
    public static final String AD_PLATFORM_KEY_6 = J;
    public static final String AD_PLATFORM_KEY_7 = K;
    public static final String AD_PLATFORM_KEY_8 = L;
    public static final String AD_PLATFORM_KEY_9 = M;
    public static final String AD_PLATFORM_KEY_10 = P;
    public static final String AD_PLATFORM_KEY_11 = Q;
    public static final String AD_PLATFORM_KEY_12 = R;
    public static final String AD_PLATFORM_KEY_13 = T;
    public static final String AD_PLATFORM_KEY_14 = U;
    public static final String AD_PLATFORM_KEY_15 = V;
    public static final String AD_PLATFORM_KEY_16 = W;
    public static final String AD_PLATFORM_KEY_17 = X;

    /**
     * This nested class is initialized on its own first use, and initializing it does not
     * initialize AppConfig. It has no static block of its own, so it expects a service to be
     * registered in the ServiceLocator already, as AppConfig's static block does.
     */
    public static class NotificationChannelInfo {
        public static final String a = ServiceLocator.getInstance().getService().ad();
        public static final int b = ServiceLocator.getInstance().getService().ae();
    }
}
