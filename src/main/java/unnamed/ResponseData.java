/*
 * Response type that adds a title, an author and a group id to BaseResponse's common fields,
 * exposed through plain getters and setters. groupId is a boxed Long, so it stays null until it is
 * set.
 */
package unnamed;

public class ResponseData extends BaseResponse<Object> {
    private String title;
    private String author;
    private Long groupId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
