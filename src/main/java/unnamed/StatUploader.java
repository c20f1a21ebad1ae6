package unnamed;

import org.json.JSONObject;

public interface StatUploader {

    /**
     * 上传统计数据
     *
     * @param json 数据
     */
    void upload(JSONObject json);
}
