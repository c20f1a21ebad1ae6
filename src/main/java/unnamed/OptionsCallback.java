package unnamed;

import com.telmeno.core.contentsdk.base.ContentLoadListener;

/**
 * Content load listener that also accepts a ContentItem through setContent, in addition to the
 * ContentLoadListener callbacks.
 */
public interface OptionsCallback extends ContentLoadListener {

    /**
     * set content
     *
     * @param contentItem the content {@link ContentItem} to set to {@link OptionsCallback}.
     */
    void setContent(ContentItem contentItem);
}
