package com.taldeza.spiralphoto.utils

/**
 * Shared animation helper; the screens hold the one instance.
 */
class AnimUtils private constructor() {
    companion object {
        private var instance: AnimUtils? = null

        @JvmStatic
        fun getInstance(): AnimUtils {
            // Made on the first call; every later call returns that same object.
            if (instance == null) {
                instance = AnimUtils()
            }
            return instance as AnimUtils
        }
    }
}
