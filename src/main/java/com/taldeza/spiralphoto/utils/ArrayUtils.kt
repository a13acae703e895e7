package com.taldeza.spiralphoto.utils

import android.text.TextUtils
import kotlin.experimental.and

/**
 * Helper functions to handle arrays.
 */
class ArrayUtils {
    companion object {
        // Default delimiter to join a list.
        val DEFAULT_ARRAY_DELIMITER = ","

        /**
         * Index of a single byte in a ByteArray.
         */
        @JvmOverloads
        fun indexOf(array: ByteArray, target: Byte, start: Int = 0, end: Int = array.size): Int {
            // end is exclusive. The result is -1 when the target isn't in [start, end).
            for (i in start until end) if (array[i] == target) return i
            return -1
        }

        /**
         * Convert a byte array to hex.
         */
        @JvmOverloads
        fun byteArrayToHex(bytes: ByteArray?, withSplitter: Boolean = false): String? {
            bytes?.let {
                val result = StringBuilder()
                bytes.indices.forEach {
                    val byte = bytes[it]
                    // Formatting the byte with %02X always gives two digits, so a negative byte
                    // such as -1 prints as "FF", not a sign.
                    val number = byte and 0xFF.toByte()
                    result.append(String.format("%02X", number))
                    // The splitter goes only between bytes, so [0x0A, 0xFF] gives "0A:FF". An
                    // empty array gives "".
                    if (withSplitter && (it != bytes.size - 1))
                        result.append(':')
                }
                return result.toString()
            }
            return null
        }

        /**
         * Take four bytes from the buffer and return its integer value.
         */
        @JvmOverloads
        fun bytesToInteger(bytes: ByteArray?, startIndex: Int = 0): Int {
            bytes?.let { b ->
                if (startIndex + 3 < bytes.size) {
                    // Reads four bytes little-endian, so bytes 01 02 03 04 give 0x04030201. The
                    // third byte is shifted to the top and then back with ushr 8, so it lands in
                    // bits 16-23 with no sign fill. Only the fourth byte sets the sign.
                    val value =
                            ((b[startIndex].toInt() and 0xFF) or ((b[startIndex + 1].toInt() shl 8) and 0xFF00) or
                                    (b[startIndex + 2].toInt() shl 24).ushr(8) or
                                    (b[startIndex + 3].toInt() shl 24))
                    return value
                }
            }
            // A null array or fewer than four bytes from startIndex gives 0, which can't be told
            // apart from four zero bytes.
            return 0
        }

        /**
         * Convert a ByteArray up to its first zero byte to a string, trimmed unless trim is false.
         */
        @JvmOverloads
        fun bytesToString(bytes: ByteArray?, trim: Boolean = true): String? {
            bytes?.let {
                // The string ends at the first zero byte, or at the array end if there is none.
                val index = indexOf(bytes, 0.toByte())
                val end = if (index < 0) bytes.size else index
                val value = String(bytes, 0, end, Charsets.UTF_8)
                // With trim, every leading and trailing char at or below a space is stripped,
                // control chars included.
                return if (trim) value.trim { it <= ' ' } else value
            }
            return null
        }

        /**
         * Convert an array of floats to string<br></br>
         * delimiter: delimiter of the string
         */
        @JvmOverloads
        fun floatArrayToString(array: FloatArray?, delimiter: String = ","): String? =
                array?.joinToString(delimiter)

        /**
         * Convert an array of ints to string<br></br>
         * delimiter: delimiter of the string
         */
        @JvmOverloads
        fun intArrayToString(array: IntArray?, delimiter: String = ","): String? =
                array?.joinToString(delimiter)

        /**
         * Convert an array of longs to string<br></br>
         * delimiter: delimiter of the string
         */
        @JvmOverloads
        fun longArrayToString(array: LongArray?, delimiter: String = ","): String? =
                array?.joinToString(delimiter)

        /**
         * Convert an array of objects to string<br></br>
         * delimiter: delimiter of the string
         */
        @JvmOverloads
        fun arrayToString(array: Array<Any>?, delimiter: String = ","): String? =
                array?.joinToString(delimiter)

        /**
         * Convert an array of string to one string<br></br>
         * delimiter: delimiter of the string
         */
        fun stringArrayToString(strings: Array<String?>?, delimiter: String?): String? {
            delimiter ?: return null
            // An empty array gives null rather than "". A null element is joined as the text
            // "null".
            return if (strings.isNullOrEmpty()) null else strings.joinToString(delimiter)
        }

        /**
         * Base 16 string to byte array.
         */
        fun hexStringToByteArray(hexString: String): ByteArray? {
            if (TextUtils.isEmpty(hexString)) return null
            val len = hexString.length
            // Each byte needs two hex chars, so an odd length gives null.
            if (len % 2 != 0) {
                Logger.e("length of hex string is invalid. len = %d", arrayOf(len))
                return null
            }
            var answer = StringBuilder("0")
            val data = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                // The high nibble comes first, so "1F" gives 0x1F.
                data[i / 2] = ((Character.digit(hexString[i], 16) shl 4) +
                        Character.digit(hexString[i + 1], 16)).toByte()
                i += 2
            }
            return data
        }

        /**
         * Convert a simple array of doubles to an array of java doubles.
         */
        fun toDoubleArray(array: DoubleArray?): Array<Double>? =
                array?.toTypedArray()

        /**
         * Convert a simple array of ints to an array of java ints.
         */
        fun toIntegerArray(array: IntArray?): Array<Int>? =
                array?.toTypedArray()

        /**
         * Split a string into a String[], dropping trailing empty parts<br></br>
         * delimiter: regular expression the string is split on
         */
        fun toStringArray(string: String?, delimiter: String?): Array<String>? {
            string ?: return null
            delimiter ?: return null
            // The delimiter is a regex, so "." splits on every char. Trailing empty parts are
            // dropped but leading ones are kept, so "a,b,," gives [a, b].
            return string.split(delimiter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }
}
