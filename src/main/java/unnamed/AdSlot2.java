/*
 * Holds one bidding load's winning ad data (adm) and the listener to put on the ad it produces;
 * both fields are public and start null.
 */
package unnamed;

/**
 * 一次竞价加载的参数：竞得的广告数据（adm）和要设给加载到的广告的监听
 */
public class AdSlot2 {

    public String adm;

    public AdObject.AdListener adListener;
}
