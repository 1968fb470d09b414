package media

import eventsink.EventSink

/** Makes an instance from the components it reads. */
interface InstanceFactory {
    fun buildDeviceInfo(components: EventSink): Any?
}
