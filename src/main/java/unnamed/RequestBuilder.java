/*
 * Fluent builder: each setter changes this instance and returns it. enqueue copies the headers and
 * params into a new NetCall, starts that call with the callback and returns it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects url, headers and form params of a content SDK request; {@link #enqueue} sends it.
 */
public class RequestBuilder {
    private String url;
    /**
     * LinkedHashMap keeps insertion order; a repeated name overwrites the earlier value but keeps
     * its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RequestBuilder addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public RequestBuilder addParams(Map<String, String> values) {
        // A null map adds nothing instead of failing; keys already present are overwritten.
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    public NetCall enqueue(NetworkCallback<String> callback) {
        // Because the maps are copied, changes to this builder after enqueue don't reach the
        // started call.
        NetCall call = new NetCall(url, new LinkedHashMap<>(headers), new LinkedHashMap<>(params));
        call.enqueue(callback);
        return call;
    }
}
