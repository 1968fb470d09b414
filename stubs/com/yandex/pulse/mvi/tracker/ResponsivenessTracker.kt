// Stand-in for the Pulse performance SDK's main-thread responsiveness tracker
// (com.yandex.pulse.mvi.tracker.ResponsivenessTracker): the app only builds it around its listener.
package com.yandex.pulse.mvi.tracker

import com.yandex.pulse.mvi.d_2

class ResponsivenessTracker(val listener: d_2)
