/*
 * Scans a proc-style status text line by line for the VmSwap entry and returns it in bytes. The
 * reader is closed by use on every path. Both a missing entry and any read or parse error return
 * 0, so the caller cannot tell them apart.
 */
package pulse.cpu

import java.io.BufferedReader
import java.io.FileReader
import java.util.regex.Pattern

abstract class ProcFileReader {
    companion object {
        @JvmField
        val VM_SWAP_PATTERN: Pattern = Pattern.compile("^VmSwap:\\s+([0-9]+) kB$")

        @JvmStatic
        fun readVmSwapBytes(fileReader: FileReader): Long {
            try {
                BufferedReader(fileReader).use { bufferedReader ->
                    while (true) {
                        val readLine: String? = bufferedReader.readLine()
                        if (readLine == null) {
                            return 0
                        }
                        val matcher = VM_SWAP_PATTERN.matcher(readLine)
                        if (matcher.find()) {
                            val group = matcher.group(1)!!
                            // For "VmSwap:    12 kB" this returns 12 * 1024 = 12288. A digit run
                            // too long for a Long throws NumberFormatException, which the catch
                            // below turns into 0.
                            return group.toLong() * 1024
                        }
                    }
                }
            } catch (e: Exception) {
                return 0
            }
        }
    }
}
