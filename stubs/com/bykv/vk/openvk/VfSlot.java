// Stand-in for the Pangle "Vf" ad request description (com.bykv.vk.openvk.VfSlot) and its builder.
package com.bykv.vk.openvk;

/**
 * The builder drops every setting, and build always gives an empty slot.
 */
public class VfSlot {
    private VfSlot() {
    }

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setUserData(String userData) {
            return this;
        }

        public Builder withBid(String adm) {
            return this;
        }

        public VfSlot build() {
            return new VfSlot();
        }
    }
}
