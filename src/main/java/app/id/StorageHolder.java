package app.id;

import network.Store;

/**
 * Thin holder for a {@link Store} instance.
 */
public final class StorageHolder {
    /**
     * Set once in the constructor; the holder adds no behaviour of its own.
     */
    public final Store store;

    public StorageHolder(Store store) {
        this.store = store;
    }
}
