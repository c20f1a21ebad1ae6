/*
 * Sends JSON requests through the inherited request builder, each public method filling a fresh
 * JSONObject with the caller's values under decoded keys and handing over Volley listeners for the
 * reply. Every sender follows the same sequence: resolve the URL, build the body, chain url, json,
 * success, fail and method onto requestBuilder(), then call build() and request(). postParam
 * resolves its URL with the inherited getUrl, while the other senders join
 * CommonParams.getBaseUrl() with two decoded segments. The class keeps no state of its own beyond
 * what the base controller holds from the Context.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class VipGiftApi2 extends BaseNetController {
	/**
	 * Tag passed to AppLogger; only postParam's error path uses it.
	 */
	private static final String logTag = StringDecoder.decode(
			new byte[] {}, new byte[] {});

	public VipGiftApi2(Context context) {
		super(context);
	}

	/**
	 * Returns a decoded name; the timing around it prints only when the elapsed milliseconds
	 * exceed the constant, so it never changes the returned value.
	 */
	@Override
	protected String getFunName() {
		long startTime = System.currentTimeMillis();
		String sfunName = StringDecoder.decode(new byte[] {}, new byte[] {});

		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1663733999033L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return sfunName;
	}

	/**
	 * Posts a body with one decoded key mapped to label; unlike the other senders it resolves the
	 * URL through the inherited getUrl and also sets requestType(1).
	 */
	public void postParam(String label, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = this.getUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));

		try {
			JSONObject e = new JSONObject();
			// A null label makes JSONObject.put remove the key, so the body is then sent without
			// it.
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), label);
			// The value 1 given to method equals Volley's Request.Method.POST.
			this.requestBuilder().url(url).json(e).success(callback).fail(errorCallback).method(1).requestType(1).build().request();
		} catch (Exception exception) {
			AppLogger.logThrowable(logTag, exception);
			exception.printStackTrace();
		}

		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1663733999033L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * Same single-key POST as postParam, but the URL comes from CommonParams.buildUrl with the
	 * base URL plus two decoded segments, no requestType is set, and failures are only printed.
	 */
	public void sendSignedRequest(String label, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = com.telmeno.core.base.net.CommonParams.buildUrl(
				com.telmeno.core.base.net.CommonParams.getBaseUrl(),
				StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {}, new byte[] {}));

		try {
			JSONObject e = new JSONObject();
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), label);
			this.requestBuilder().url(url).json(e).success(callback).fail(errorCallback).method(1).build().request();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1663733999033L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * Repeats sendSignedRequest step for step, with its own decode calls for the URL segments and
	 * the body key.
	 */
	public void sendSignedRequestAlt(String label, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = com.telmeno.core.base.net.CommonParams.buildUrl(
				com.telmeno.core.base.net.CommonParams.getBaseUrl(),
				StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {},
						new byte[] {}));

		try {
			JSONObject e = new JSONObject();
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), label);
			this.requestBuilder().url(url).json(e).success(callback).fail(errorCallback).method(1).build().request();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1663733999033L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * Posts two values under two decoded keys; a null in either label removes only that key from
	 * the body.
	 */
	public void postTwoParams(String label1, String label2, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = com.telmeno.core.base.net.CommonParams.buildUrl(
				com.telmeno.core.base.net.CommonParams.getBaseUrl(),
				StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {},
						new byte[] {}));

		try {
			JSONObject e = new JSONObject();
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), label1);
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), label2);
			this.requestBuilder().url(url).json(e).success(callback).fail(errorCallback).method(1).build().request();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1663733999033L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * idx is stored through put(String, int) as a JSON number and is not removed the way a null
	 * label is, so idx 3 with label1 null yields a body holding only the second label and the
	 * number 3.
	 */
	public void postIndexedParams(int idx, String label1, String label2, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
		long startTime = System.currentTimeMillis();
		String url = com.telmeno.core.base.net.CommonParams.buildUrl(
				com.telmeno.core.base.net.CommonParams.getBaseUrl(),
				StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {},
						new byte[] {}));

		try {
			JSONObject e = new JSONObject();
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), label1);
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), label2);
			e.put(StringDecoder.decode(new byte[] {}, new byte[] {}), idx);
			this.requestBuilder().url(url).json(e).success(callback).fail(errorCallback).method(1).build().request();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// The elapsed time covers only URL building and dispatch, and the print fires only past
		// the fixed constant.
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1663733999033L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}
}
