/*
 * Serves as a value key for pending network timings, identified by url plus the send and receive
 * timestamps, so two instances built from the same values find the same map entry.
 */
package app.dispatch

class SyntheticRequestId(val sentRequestAtMillis: Long, val receivedResponseAtMillis: Long, val url: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SyntheticRequestId) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (sentRequestAtMillis != other.sentRequestAtMillis) {
            return false
        }
        return receivedResponseAtMillis == other.receivedResponseAtMillis
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal ids hash alike; ids that differ only in
        // receive time are unequal and never remove each other's entry.
        return (url.hashCode() * 31 + sentRequestAtMillis.hashCode()) * 31 + receivedResponseAtMillis.hashCode()
    }

    override fun toString(): String {
        return "SyntheticRequestId(url=" + url + ", sentRequestAtMillis=" + sentRequestAtMillis +
                ", receivedResponseAtMillis=" + receivedResponseAtMillis + ")"
    }
}
