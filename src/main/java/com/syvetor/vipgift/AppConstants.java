/*
 * Holds fixed build values for the app: identifiers, build type, version, a block of named
 * configuration slots, two base URLs, a size limit and a timeout. Every value is set by a literal
 * and nothing here is computed.
 */
package com.syvetor.vipgift;

public final class AppConstants {
    /**
     * These static final primitive and String constants are copied into calling classes at compile
     * time, so changing one means rebuilding those callers as well.
     */
    public static final String APPLICATION_ID = "com.valnemex.weather.raindrop";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "raindrop";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final String CONFIG_A = "";
    public static final String CONFIG_B = "";
    public static final String CONFIG_C = "";
    public static final String CONFIG_D = "";
    /**
     * CONFIG_E is a boxed Integer, not an int, so callers read the field at run time instead of
     * getting a copied constant, and two Integers compare by value only through equals.
     */
    public static final Integer CONFIG_E = 109;
    public static final String CONFIG_F = "";
    public static final String CONFIG_G = "";
    public static final String CONFIG_H = "";
    public static final String CONFIG_I = "";
    public static final String CONFIG_J = "";
    public static final String CONFIG_K = "";
    /**
     * CONFIG_L and CONFIG_M hold digits as text, so any numeric use must parse them; for example,
     * Integer.parseInt("20016") gives 20016.
     */
    public static final String CONFIG_L = "20";
    public static final String CONFIG_M = "20016";
    public static final String CONFIG_N = "";
    public static final String CONFIG_O = "";
    public static final String CONFIG_P = "";
    public static final String CONFIG_R = "";
    public static final String CONFIG_S = "";
    public static final String CONFIG_T = "";
    public static final String CONFIG_U = "";
    public static final String CONFIG_V = "";
    public static final String CONFIG_W = "";
    public static final String CONFIG_X = "";
    public static final String CONFIG_Y = "";
    public static final String CONFIG_Z = "";
    public static final String CONFIG_AA = "";
    public static final String CONFIG_AB = "";
    public static final String CONFIG_AC = "";
    public static final String CONFIG_AD = "";
    public static final String CONFIG_AE = "";
    public static final String CONFIG_AF = "";
    public static final String CONFIG_AG = "";
    public static final String CONFIG_AH = "";
    public static final String CONFIG_AI = "";
    public static final String CONFIG_AJ = "";
    public static final String CONFIG_AK = "";
    public static final String CONFIG_AL = "";
    public static final String CONFIG_AM = "";

    public static final String CONFIG_G_2 = "";
    public static final String CONFIG_H_2 = "";
    public static final String CONFIG_I_2 = "";
    public static final String CONFIG_J_2 = "";
    /**
     * CONFIG_L_2 and CONFIG_N_2 are the only booleans among the suffixed slots, and both are
     * false.
     */
    public static final boolean CONFIG_L_2 = false;
    public static final String CONFIG_M_2 = "";
    public static final boolean CONFIG_N_2 = false;
    public static final String CONFIG_O_2 = "";

    public static final String CONFIG_P_2 = "";
    public static final String CONFIG_Q_2 = "1";
    public static final String CONFIG_R_2 = "";
    public static final String CONFIG_S_2 = "";
    public static final String CONFIG_T_2 = "";
    public static final String CONFIG_U_2 = "";

    public static final String CONFIG_X_2 = "";
    public static final String CONFIG_Y_2 = "";
    public static final String CONFIG_Z_2 = "";

    /**
     * Both base URLs hold the same value and end with a slash, so joining them to a path that has
     * no leading slash leaves a single slash between the two.
     */
    public static final String BASE_URL = "https://api.example/";
    public static final String API_URL = "https://api.example/";
    public static final Integer MAX_SIZE = 2500000;

    /**
     * 60000 ms is 60 seconds.
     */
    public static final long TIMEOUT_MS = 60000L;

}
