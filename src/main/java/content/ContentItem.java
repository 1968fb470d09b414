package content;

/**
 * An item of changing content; listeners receive it and read only its runtime class.
 */
public interface ContentItem {
}
