// Stand-in for DSBridge (wendu.dsbridge), served only by jitpack: a WebView that holds the Java objects whose
// methods the page may call, by namespace ("" when none is given).
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        // Only stored: unlike DSBridge, nothing here exposes the object to the page.
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }
}
