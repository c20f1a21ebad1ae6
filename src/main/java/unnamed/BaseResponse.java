/*
 * Holds the shared fields of a parsed response. parse fills in the code, message and request id
 * from the JSON, and the caller sets data afterwards. code falls back to -1 when ret is missing,
 * so a response counts as successful only when ret is exactly 0.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * Common part of a content SDK response: ret code (0 is success), message, request id and data.
 */
public class BaseResponse<T> {
    /**
     * Stays -1 before parse and whenever ret is absent, so an unparsed response is never
     * successful.
     */
    private int code = -1;
    private String message;
    private String reqId;
    private T data;

    /** Reads ret, msg and req_id; the data is set by the caller. */
    public void parse(JSONObject json) {
        code = JSON.getInt(json, "ret", -1);
        message = JSON.getString(json, "msg");
        reqId = JSON.getString(json, "req_id");
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
