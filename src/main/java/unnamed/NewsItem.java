package unnamed;

/**
 * Adds a title, null until set, to the BaseResponse carrying ResponseData.
 */
public class NewsItem extends BaseResponse<ResponseData> {
    private String title;

    // Return the title string
    public String getTitle() {
        return title;
    }

    // Set the title text
    public void setTitle(String title) {
        this.title = title;
    }
}
