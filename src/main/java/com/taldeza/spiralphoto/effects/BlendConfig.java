package com.taldeza.spiralphoto.effects;

import android.graphics.Bitmap;

import b.l.b.ai;
import b.l.b.v;
import b.y;

import org.c.a.d_2;

@y(a = 1, b = {1, 1, 16}, c = {1, 0, 3}, d = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \b2\u00020\u0001:\u0001\bB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0005R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\t",
        e = {"Lcom/taldeza/spiralphoto/gpuImagePlusHelper/BlendConfig;", "", "imageResourceId", "", "intensity", "(II)V", "imageBitmap", "Landroid/graphics/Bitmap;", "Companion", "app_release"})
public final class BlendConfig {
    public static final BlendConfigCompanion Companion;
    private final int imageResourceId;
    private Bitmap imageBitmap;
    private int intensity;
    @d_2
    private static final String[] blendModes;
    private static String blendPrefix;

    static {
        Companion = new BlendConfigCompanion(null);
        blendPrefix = "@krblend";
        blendModes = new String[]{" mix ", " dissolve ", " darken ", " multiply ", " colorburn ", " linearburn ", " hue ", " darkercolor ", " lighten ", " screen ", " colordodge ", " lineardodge ", " lightercolor ", " overlay ", " softlight ", " hardlight ", " vividlight ", " linearlight ", " pinlight ", " hardmix ", " difference ", " exclude ", " subtract ", " divide "};
    }

    public BlendConfig(int imageResourceId, int intensity) {
        this.imageResourceId = imageResourceId;
        this.intensity = 30;
        this.intensity = intensity;
    }

    public static final String[] getBlendModes() {
        return BlendConfig.blendModes;
    }

    public static final String getBlendPrefix() {
        return BlendConfig.blendPrefix;
    }

    @y(a = 1, b = {1, 1, 16}, c = {1, 0, 3}, d = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\t\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\n\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\u00052\u0006\u0010\f\u001a\u00020\u00052\u0006\u0010\r\u001a\u00020\u0005R\u0019\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\n\n\u0002\u0010\b\u001a\u0004\b\u0006\u0010\u0007R\u000e\u0010\t\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e",
            e = {"Lcom/taldeza/spiralphoto/gpuImagePlusHelper/BlendConfig$Companion;", "", "()V", "BLEND_MODES", "", "", "getBLEND_MODES", "()[Ljava/lang/String;", "[Ljava/lang/String;", "blend", "blendConfig", "myBlendMode", "imageName", "intensity", "app_release"})
    public static final class BlendConfigCompanion {
        @d_2
        public final String[] getBLEND_MODES() {
            return BlendConfig.getBlendModes();
        }

        @d_2
        public final String blendConfig(@d_2 String myBlendMode, @d_2 String imageName, @d_2 String intensity) {
            ai.f(myBlendMode, "myBlendMode");
            ai.f(imageName, "imageName");
            ai.f(intensity, "intensity");
            return BlendConfig.getBlendPrefix() + myBlendMode + imageName + intensity;
        }

        private BlendConfigCompanion() {
        }

        public BlendConfigCompanion(v marker) {
            this();
        }
    }
}
