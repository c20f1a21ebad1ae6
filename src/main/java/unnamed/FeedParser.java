/*
 * Turns a feed page JSON object into a FeedResponse: the response reads its own common fields
 * first, then each object in the data array becomes a FeedEntry, kept in array order.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a feed page: the common fields and the data array of articles.
 */
public final class FeedParser {
    private FeedParser() {
    }

    public static FeedResponse parse(JSONObject json) {
        FeedResponse response = new FeedResponse();
        response.parse(json);
        List<FeedEntry> entries = new ArrayList<>();
        // A missing data array still leaves an empty list, so setData never receives null.
        JSONArray array = JSON.getJsonArray(json, "data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Items that are not objects are skipped, so the entry count can be below the
                // array length.
                if (item == null) {
                    continue;
                }
                FeedEntry entry = new FeedEntry();
                entry.setGroupId(JSON.getLong(item, "group_id"));
                entry.setTitle(JSON.getString(item, "title"));
                entry.setSource(JSON.getString(item, "source"));
                entry.setUrl(JSON.getString(item, "url"));
                entries.add(entry);
            }
        }
        response.setData(entries);
        return response;
    }
}
