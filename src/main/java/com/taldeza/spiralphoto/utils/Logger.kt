package com.taldeza.spiralphoto.utils

import android.util.Log

/**
 * Writes formatted messages to the Android log under one tag.
 */
object Logger {
    private const val TAG = "SpiralPhoto"

    fun e(format: String, args: Array<out Any>) {
        // String.format uses the device's default locale for numbers and dates.
        Log.e(TAG, String.format(format, *args))
    }
}
