package unnamed;

import java.util.List;

/**
 * One feed page: the articles.
 */
public class FeedResponse extends BaseResponse<List<FeedEntry>> {
}
