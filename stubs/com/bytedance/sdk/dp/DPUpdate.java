// Stand-in for the Pangle content SDK (DP) public API: DPUpdate, runtime settings.
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static volatile boolean personalRec = true;

    private DPUpdate() {
    }

    /** Turns personal recommendation on or off. */
    public static void setPersonalRec(boolean enabled) {
        personalRec = enabled;
    }

    public static boolean getPersonRec() {
        return personalRec;
    }
}
