// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): the error handed to an ad request's listener.
package com.miui.zeus.mimo.sdk.utils.error;

public class AdError2 {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
