package app.player5

import K2.a_2
import K2.b_2
import l3.o_2

class PlayerEventListener(val reporter: SharedPlayerEventsAccumulator) : b_2 {

    override fun J(session: a_2, listener: o_2) {
        // Records session.a as a timing in the shared accumulator.
        reporter.timings.record(session.a)
    }

    override fun N(session: a_2, decoderName: String, duration: Long, startTime: Long) {
        reporter.timings.record(duration - startTime)
    }
}
