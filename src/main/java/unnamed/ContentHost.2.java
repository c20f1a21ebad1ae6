package unnamed;

import com.telmeno.core.contentsdk.base.ContentLoadListener;

public interface ContentHost extends ContentLoadListener {

    /**
     * set content
     *
     * @param contentItem the content {@link ContentItem} to set to {@link ContentHost}.
     */
    void setContent(ContentItem contentItem);
}
