/*
 * Checks that the Option switch table holds 5, 4, 3, 2, 1 in that order.
 */
package app.playback2

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class EnumSwitchMapsTest {

    @Test
    fun theOptionTableIsFilledFromOptionOrdinals() {
        assertArrayEquals(intArrayOf(5, 4, 3, 2, 1), EnumSwitchMaps.`$SwitchMap$enums$Option`)
    }
}
