/*
 * Checks that ProcFileReader turns the VmSwap line of a status file from kilobytes into bytes, so
 * 12 kB reads as 12288.
 */
package pulse.cpu

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.io.FileReader

class ProcFileReaderTest {

    private fun swapOf(vararg lines: String): Long {
        val file = File.createTempFile("status", null).apply { deleteOnExit(); writeText(lines.joinToString("\n")) }
        return ProcFileReader.readVmSwapBytes(FileReader(file))
    }

    @Test
    fun vmSwapKilobytesAreReadAsBytesAndAnUnmatchedFileGivesZero() {
        assertEquals(12 * 1024L, swapOf("Name:\tradio", "VmRSS:\t  900 kB", "VmSwap:\t    12 kB", "Threads:\t3"))
        // A VmSwap line with trailing text does not match, so the result falls back to zero.
        assertEquals(0L, swapOf("Name:\tradio", "VmSwap:\t12 kB extra"))
    }
}
