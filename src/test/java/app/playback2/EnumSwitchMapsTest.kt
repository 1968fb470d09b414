package app.playback2

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class EnumSwitchMapsTest {

    @Test
    fun theOptionTableIsFilledFromCategoryOrdinals() {
        assertArrayEquals(intArrayOf(3, 1, 2), EnumSwitchMaps.`$SwitchMap$enums$Option`)
    }
}
