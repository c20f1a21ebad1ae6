/*
 * Response whose data is a list of Item plus a server time field. now and shortUrl have setters
 * but no getters here, so they can only be filled. status and target can be both set and read.
 */
package unnamed;

import java.util.List;

/**
 * Short links made for long urls: one item per target, and the server time.
 */
public class ShortUrlResponse extends BaseResponse<List<ShortUrlResponse.Item>> {
    private long now;

    public void setNow(long now) {
        this.now = now;
    }

    public static class Item {
        private String shortUrl;
        private String status;
        private String target;

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }
}
