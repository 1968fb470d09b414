package listener;

import content.ContentItem;

public interface ContentListener {
    /**
     * Receives the item each time the content changes.
     */
    void onChange(ContentItem contentItem);
}
