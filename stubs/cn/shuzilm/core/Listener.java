// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core), not served by any registry: the id callback.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
