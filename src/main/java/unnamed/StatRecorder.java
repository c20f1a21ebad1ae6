/*
 * Contract for sinks that accept named JSON events and flush pending ones.
 */
package unnamed;

import org.json.JSONObject;

public interface StatRecorder {

    void record(String s, JSONObject jsonObject);
    void flush();
}
