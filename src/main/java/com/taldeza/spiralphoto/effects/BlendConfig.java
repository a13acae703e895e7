/*
 * Holds the list of blend mode tokens and builds blend filter strings from a mode, an image name
 * and an intensity. The companion only delegates to the static members, so both ways of access
 * read the same prefix and array. Each instance also holds a resource id, an optional bitmap and
 * an intensity.
 */
package com.taldeza.spiralphoto.effects;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BlendConfig {
    public static final BlendConfigCompanion Companion;
    private final int imageResourceId;
    private Bitmap imageBitmap;
    private int intensity;
    @NotNull
    private static final String[] blendModes;
    private static String blendPrefix;

    static {
        Companion = new BlendConfigCompanion(null);
        blendPrefix = "@krblend";
        // Each mode has a space on both sides, so joining prefix, mode and image name needs no
        // extra separators.
        blendModes = new String[]{" mix ", " dissolve ", " darken ", " multiply ", " colorburn ", " linearburn ", " hue ", " darkercolor ", " lighten ", " screen ", " colordodge ", " lineardodge ", " lightercolor ", " overlay ", " softlight ", " hardlight ", " vividlight ", " linearlight ", " pinlight ", " hardmix ", " difference ", " exclude ", " subtract ", " divide "};
    }

    public BlendConfig(int imageResourceId, int intensity) {
        this.imageResourceId = imageResourceId;
        this.intensity = 30;
        this.intensity = intensity;
    }

    /**
     * Returns the shared array itself, so a caller that writes to it changes the modes for every
     * caller.
     */
    public static final String[] getBlendModes() {
        return BlendConfig.blendModes;
    }

    public static final String getBlendPrefix() {
        return BlendConfig.blendPrefix;
    }

    public static final class BlendConfigCompanion {
        @NotNull
        public final String[] getBlendModes() {
            return BlendConfig.getBlendModes();
        }

        @NotNull
        public final String blendConfig(@NotNull String myBlendMode, @NotNull String imageName, @NotNull String intensity) {
            Intrinsics.checkParameterIsNotNull(myBlendMode, "myBlendMode");
            Intrinsics.checkParameterIsNotNull(imageName, "imageName");
            Intrinsics.checkParameterIsNotNull(intensity, "intensity");
            return BlendConfig.getBlendPrefix() + myBlendMode + imageName + " " + intensity;
        }

        private BlendConfigCompanion() {
        }

        public BlendConfigCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
