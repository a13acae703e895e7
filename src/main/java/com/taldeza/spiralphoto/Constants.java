/*
 * Collects the app's fixed values in one holder: display labels, string keys, request codes, sizes
 * and aspect ratios, all declared static final so callers read them without an instance. The
 * private constructor and the single INSTANCE field mean code outside the class cannot create
 * another instance, and nothing here changes at run time.
 */
package com.taldeza.spiralphoto;

import org.jetbrains.annotations.NotNull;

public final class Constants {

    /**
     * The JetBrains NotNull marks tell null-checking tools and Kotlin callers that these strings
     * are never null, which the literal initial values guarantee.
     */
    @NotNull
    public static final String FILTER_LABEL = "Filter";

    @NotNull
    public static final String FRAME_LABEL = "Frame";

    /**
     * Primitive and String constants with literal initializers are compile-time constants, so Java
     * copies their values into the calling classes; changing one here only takes effect in callers
     * that are recompiled.
     */
    public static final int DEFAULT_CODE_210 = 210;

    public static final float DEFAULT_SIZE_40 = (float) 40;

    /**
     * Kept as a float so arithmetic with it stays in floating point: 128 / MAX_ALPHA_255 gives
     * about 0.502, whereas integer division 128 / 255 would give 0.
     */
    public static final float MAX_ALPHA_255 = (float) 255;

    /**
     * The key strings SELECTED_IMAGES, SINGLE_IMAGES, IMAGE_URI, IS_TEXTURE and PATH are all
     * different, so they can share one key-value store without overwriting each other.
     */
    @NotNull
    public static final String SELECTED_IMAGES_KEY = "SELECTED_IMAGES";

    @NotNull
    public static final String SINGLE_IMAGES_KEY = "SINGLE_IMAGES";

    @NotNull
    public static final String IMAGE_URI_KEY = "IMAGE_URI";

    @NotNull
    public static final String IS_TEXTURE_KEY = "IS_TEXTURE";

    @NotNull
    public static final String PATH_KEY = "PATH";

    public static final int REQUEST_CODE_1001 = 1001;

    public static final int SIZE_1024 = 1024;

    public static final int SIZE_2000 = 2000;

    /**
     * Holds the same value as SIZE_1024 but is a separate constant, so editing one leaves the
     * other at 1024.
     */
    public static final int SIZE_1024_ALT = 1024;

    public static final float RATIO_ZERO = 0.0f;

    public static final float RATIO_ONE = (float) 1;

    /**
     * Stored to four decimals, so it is not equal to a computed 4f / 3f, which is 1.3333334f;
     * comparing a computed ratio against this with == fails, and a tolerance such as 0.001 is
     * needed.
     */
    public static final float RATIO_4_3_EXACT = 1.3333f;

    /**
     * 3 / 4 is exactly 0.75 in binary floating point, so this one matches a computed 3f / 4f
     * exactly.
     */
    public static final float RATIO_3_4_EXACT = 0.75f;

    /**
     * Matches 16f / 9f at float precision, 1.7777778f, unlike the shorter 4:3 value above.
     */
    public static final float RATIO_16_9_EXACT = 1.7777778f;

    public static final float RATIO_A4_EXACT = 0.56333f;

    public static final float RATIO_FB_POST_EXACT = 1.9047619f;

    public static final float RATIO_FB_COVER_EXACT = 1.7751479f;

    public static final float STROKE_WIDTH_5 = 5.0f;

    public static final float SIZE_150 = (float) 150;

    public static final float SCALE_ONE = (float) 1;

    public static final float SIZE_200 = (float) 200;

    /**
     * The only instance; since every member is static it carries no state of its own.
     */
    public static final Constants INSTANCE = new Constants();

    /**
     * Same text as PHOTO_ROOT_NAME but a separate constant, so renaming one leaves the other
     * unchanged.
     */
    @NotNull
    public static final String APP_NAME = "Cut and paste";

    @NotNull
    public static final String FREE_LABEL = "Free";

    @NotNull
    public static final String RATIO_1_1_LABEL = "1:1";

    @NotNull
    public static final String RATIO_4_3_LABEL = "4:3";

    @NotNull
    public static final String RATIO_3_4_LABEL = "3:4";

    @NotNull
    public static final String RATIO_3_2_LABEL = "3:2";

    @NotNull
    public static final String RATIO_2_3_LABEL = "2:3";

    @NotNull
    public static final String RATIO_16_9_LABEL = "16:9";

    @NotNull
    public static final String RATIO_9_16_LABEL = "9:16";

    @NotNull
    public static final String FB_POST_LABEL = "FB POST";

    @NotNull
    public static final String FB_COVER_LABEL = "FB COVER";

    @NotNull
    public static final String YOUTUBE_LABEL = "YOUTUBE";

    @NotNull
    public static final String A4_LABEL = "A4";

    @NotNull
    public static final String A5_LABEL = "A5";

    @NotNull
    public static final String NO_SKETCH_LABEL = "No sketch";

    @NotNull
    public static final String WHITE_LINE_LABEL = "White line";

    @NotNull
    public static final String COLORED_LABEL = "Colored";

    @NotNull
    public static final String MIRROR_LABEL = "Mirror";

    @NotNull
    public static final String DUAL_MIRROR_LABEL = "Dual mirror";

    @NotNull
    public static final String DUAL_MIRROR_2_LABEL = "Dual mirror 2";

    @NotNull
    public static final String BLUR_BG_LABEL = "Blur bg";

    @NotNull
    public static final String BLACK_AND_WHITE_LABEL = "black and white";

    @NotNull
    public static final String WHITE_AND_BLACK_LABEL = "white and black";

    @NotNull
    public static final String NO_IMAGE_LABEL = "No image";

    @NotNull
    public static final String EDIT_LABEL = "edit";

    @NotNull
    public static final String SPIRAL_TAG = "SPIRAL";

    @NotNull
    public static final String FOLDER_TAG = "FOLDER";

    @NotNull
    public static final String COLLAGE_LABEL = "Collage";

    @NotNull
    public static final String FRAME_COLLAGE_LABEL = "Frame Collage";

    @NotNull
    public static final String GRID_COLLAGE_LABEL = "Grid Collage";

    @NotNull
    public static final String FREE_COLLAGE_LABEL = "Free Collage";

    @NotNull
    public static final String DRAW_TAG = "draw";

    @NotNull
    public static final String CAMERA_TAG = "camera";

    @NotNull
    public static final String FRAME_TAG = "frame";

    @NotNull
    public static final String CONSTRAINT_TAG = "constraint";

    @NotNull
    public static final String STICKER_TAG = "sticker";

    @NotNull
    public static final String FONTS_LABEL = "Fonts";

    @NotNull
    public static final String EDIT_TEXT_LABEL = "Edit text";

    @NotNull
    public static final String ALLIGNMENT_LABEL = "Allignment";

    @NotNull
    public static final String COLOR_LABEL = "Color";

    @NotNull
    public static final String TEXTURE_LABEL = "Texture";

    @NotNull
    public static final String SHADOW_COLOR_LABEL = "Shadow color";

    @NotNull
    public static final String OPACITY_LABEL = "Opacity";

    @NotNull
    public static final String LAYOUT_LABEL = "Layout";

    @NotNull
    public static final String BORDER_LABEL = "Border";

    /**
     * Same text as BACKGROUND_LABEL, and TEXT_LABEL_ALT likewise equals TEXT_LABEL; comparisons by
     * value treat each pair as one label.
     */
    @NotNull
    public static final String BACKGROUND_LABEL_ALT = "Background";

    @NotNull
    public static final String TEXT_LABEL_ALT = "Text";

    @NotNull
    public static final String STICKER_LABEL = "Sticker";

    @NotNull
    public static final String DRAW_LABEL = "Draw";

    @NotNull
    public static final String ADD_PHOTO_LABEL = "Add photo";

    @NotNull
    public static final String PHOTO_ROOT_NAME = "Cut and paste";

    /**
     * Built from the PHOTO_ROOT_NAME text plus a dot-prefixed subfolder, which Unix-style file
     * listings treat as hidden; the prefix is a literal, so changing PHOTO_ROOT_NAME does not move
     * this path.
     */
    @NotNull
    public static final String TEMP_IMAGE_DIRECTORY = "Cut and paste/.temp";

    /**
     * The codes 23 to 28 and 30 to 34 are all different from one another and from
     * REQUEST_CODE_1001, so a handler that switches on the returned code can tell each request
     * apart.
     */
    public static final int REQUEST_CODE_23 = 23;

    public static final int REQUEST_CODE_24 = 24;

    public static final int REQUEST_CODE_25 = 25;

    public static final int REQUEST_CODE_26 = 26;

    public static final int REQUEST_CODE_27 = 27;

    public static final int REQUEST_CODE_28 = 28;

    public static final int REQUEST_CODE_30 = 30;

    public static final int REQUEST_CODE_31 = 31;

    public static final int REQUEST_CODE_32 = 32;

    public static final int REQUEST_CODE_33 = 33;

    public static final int REQUEST_CODE_34 = 34;

    @NotNull
    public static final String FIT_LABEL = "Fit";

    @NotNull
    public static final String SKETCH_LABEL = "Sketch";

    @NotNull
    public static final String SPIRAL_LABEL = "Spiral";

    @NotNull
    public static final String TOOLS_LABEL = "Tools";

    @NotNull
    public static final String ASPECT_RATIO_LABEL = "Aspect Ratio";

    @NotNull
    public static final String STICKERS_LABEL = "Stickers";

    @NotNull
    public static final String BACKGROUND_LABEL = "Background";

    @NotNull
    public static final String CROP_LABEL = "Crop";

    @NotNull
    public static final String BLUR_LABEL = "Blur";

    @NotNull
    public static final String EFFECTS_LABEL = "Effects";

    @NotNull
    public static final String ADJUST_LABEL = "Adjust";

    @NotNull
    public static final String TEXT_LABEL = "Text";

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private Constants() {
    }
}
