// Stand-in for the video player SDK's plain event payload (ru.yandex.video.player.impl.tracking.event.DefaultEventData).
package ru.yandex.video.player.impl.tracking.event;

public final class DefaultEventData {
    private String details;

    public DefaultEventData(String details) {
        this.details = details;
    }

    /** The form Kotlin callers compile to for DefaultEventData(): bit 0 of mask leaves details unset. */
    public DefaultEventData(String details, int mask, Object marker) {
        this((mask & 1) != 0 ? null : details);
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "DefaultEventData(details=" + details + ")";
    }
}
