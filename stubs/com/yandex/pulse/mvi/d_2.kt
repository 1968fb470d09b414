// Stand-in for a Pulse internal (com.yandex.pulse.mvi.d_2): the responsiveness listener bound to an h holder.
package com.yandex.pulse.mvi

class d_2(val holder: h, val kind: Int)
