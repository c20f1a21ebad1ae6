package unnamed;

import java.util.List;

/**
 * One feed page: the articles and whether more pages follow.
 */
public class FeedResponse extends BaseResponse<List<FeedEntry>> {
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
