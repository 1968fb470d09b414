/*
 * Three kinds of storage failure; StorageFailure writes the label as its subType key.
 */
package app.playback2;

public enum StorageFailureType {
    StorageUnavailable("StorageUnavailable"),
    NotEnoughSpace("NotEnoughSpace"),
    UnknownStorageFail("UnknownStorageFail");

    public final String label;

    StorageFailureType(String str) {
        this.label = str;
    }
}
