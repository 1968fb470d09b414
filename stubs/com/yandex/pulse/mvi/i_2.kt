// Stand-in for a Pulse internal (com.yandex.pulse.mvi.i_2): the MVI tracking options.
package com.yandex.pulse.mvi

class i_2
