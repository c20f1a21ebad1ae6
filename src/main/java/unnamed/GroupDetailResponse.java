package unnamed;

import org.json.JSONObject;

/**
 * Detail of one article group: the data object as the server sent it.
 */
public class GroupDetailResponse extends BaseResponse<JSONObject> {
}
