/*
 * Represents one adjustable image effect or filter: a display name, a resource id, a config
 * template and a current value bounded by min and max. The three constructors set up a plain
 * filter, a fixed-config entry, or a ranged effect. reset restores the default value, and
 * configString turns the template plus the current value into the final config text.
 */
package com.taldeza.spiralphoto.effects

import java.util.Locale

class Effect {
    var name: String
    var defaultValue: Float
    var isFilter: Boolean = false
    var min: Float
    var max: Float
    private var config: String?


    private var preRes = 0
    var value: Float = 0F
    var preResourceId: Int
        get() = preRes
        set(preRes) {
            this.preRes = preRes
        }

    var applyFilterIndex = true

    /**
     * Filter entries start at value 1 within 0..1 with a null config. So configString returns an
     * empty string until setConfig supplies one.
     */
    constructor(preRes: Int, name: String, isFilter: Boolean) {
        this.isFilter = isFilter
        this.name = name
        this.preRes = preRes
        config = null
        value = 1f
        min = 0f
        defaultValue = 1f
        max = 1f
    }

    constructor(preRes: Int, name: String, config: String, applyFilterIndex: Boolean) {
        this.preRes = preRes
        this.name = name
        defaultValue = 0f
        value = 0f
        min = 0f
        max = 0f
        this.config = config
        this.applyFilterIndex = applyFilterIndex
    }

    constructor(preRes: Int, name: String, config: String?, defValue: Float, minValue: Float, maxValue: Float) {
        this.preRes = preRes
        this.name = name
        defaultValue = defValue
        value = defValue
        min = minValue
        max = maxValue
        this.config = config
    }

    fun reset() {
        value = defaultValue
    }

    /**
     * Only filters accept a new config; other entries keep the one from their constructor.
     */
    fun setConfig(config: String) {
        if (isFilter) {
            this.config = config
        }
    }

    // Filters and effects without a value range return the raw config; otherwise the
    // current value is formatted into it (vignette configs take an extra leading argument).
    val configString: String
        get() {
            config ?: return ""
            if (isFilter || (defaultValue == 0f && min == 0f && max == 0f)) {
                return config!!
            }
            var cfg: String
            if (config!!.contains("vignette")) {
                // The first format argument is 1 while the value equals its default, and 0.3
                // otherwise; the value follows as the second argument.
                cfg = if (value == defaultValue) {
                    String.format(Locale.US, config!!, 1f, value)
                } else {
                    String.format(Locale.US, config!!, 0.3f, value)
                }
            } else {
                cfg = String.format(Locale.US, config!!, value)
            }
            return cfg
        }
}
