// Stand-in for a Pulse internal (com.yandex.pulse.mvi.h): the main-thread responsiveness (MVI) metrics holder.
package com.yandex.pulse.mvi

class h
