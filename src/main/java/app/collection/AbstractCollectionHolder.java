/*
 * Abstract CollectionBase subtype that only hands its one constructor argument up to the base.
 */
package app.collection;

public abstract class AbstractCollectionHolder extends CollectionBase {

    public AbstractCollectionHolder(Object object) {
        super(object);
    }
}
