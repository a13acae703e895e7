package com.taldeza.spiralphoto.layout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.taldeza.spiralphoto.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EditorItem {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @org.jetbrains.annotations.NotNull
    private static final EditorItem instance = new EditorItem();
    @org.jetbrains.annotations.Nullable
    private String subtitle;
    @org.jetbrains.annotations.NotNull
    private final Integer[] backgrounds = new Integer[]{
            Integer.valueOf(R.drawable.pattern1),
            Integer.valueOf(R.drawable.pattern2),
            Integer.valueOf(R.drawable.pattern3),
            Integer.valueOf(R.drawable.pattern4),
            Integer.valueOf(R.drawable.pattern5),
            Integer.valueOf(R.drawable.pattern6),
            Integer.valueOf(R.drawable.pattern7),
            Integer.valueOf(R.drawable.pattern8),
            Integer.valueOf(R.drawable.pattern9),
            Integer.valueOf(R.drawable.pattern10),
            Integer.valueOf(R.drawable.abstract1),
            Integer.valueOf(R.drawable.abstract2),
            Integer.valueOf(R.drawable.abstract3),
            Integer.valueOf(R.drawable.abstract4),
            Integer.valueOf(R.drawable.abstract5),
            Integer.valueOf(R.drawable.abstract6),
            Integer.valueOf(R.drawable.abstract7),
            Integer.valueOf(R.drawable.abstract8),
            Integer.valueOf(R.drawable.abstract9),
            Integer.valueOf(R.drawable.abstract10),
            Integer.valueOf(R.drawable.dot1),
            Integer.valueOf(R.drawable.dot2),
            Integer.valueOf(R.drawable.dot3),
            Integer.valueOf(R.drawable.dot4),
            Integer.valueOf(R.drawable.dot5),
            Integer.valueOf(R.drawable.dot6),
            Integer.valueOf(R.drawable.dot7),
            Integer.valueOf(R.drawable.dot8),
            Integer.valueOf(R.drawable.dot9),
            Integer.valueOf(R.drawable.dot10),
            Integer.valueOf(R.drawable.emojiz1),
            Integer.valueOf(R.drawable.emojiz2),
            Integer.valueOf(R.drawable.emojiz3),
            Integer.valueOf(R.drawable.emojiz4),
            Integer.valueOf(R.drawable.emojiz5),
            Integer.valueOf(R.drawable.emojiz6),
            Integer.valueOf(R.drawable.emojiz7),
            Integer.valueOf(R.drawable.emojiz8),
            Integer.valueOf(R.drawable.emojiz9),
            Integer.valueOf(R.drawable.emojiz10),
            Integer.valueOf(R.drawable.lovely1),
            Integer.valueOf(R.drawable.lovely2),
            Integer.valueOf(R.drawable.lovely3),
            Integer.valueOf(R.drawable.lovely4),
            Integer.valueOf(R.drawable.lovely5),
            Integer.valueOf(R.drawable.lovely6),
            Integer.valueOf(R.drawable.lovely7),
            Integer.valueOf(R.drawable.lovely8),
            Integer.valueOf(R.drawable.lovely9),
            Integer.valueOf(R.drawable.lovely10),
            Integer.valueOf(R.drawable.thanksgiving1),
            Integer.valueOf(R.drawable.thanksgiving2),
            Integer.valueOf(R.drawable.thanksgiving3),
            Integer.valueOf(R.drawable.thanksgiving4),
            Integer.valueOf(R.drawable.thanksgiving5),
            Integer.valueOf(R.drawable.thanksgiving6),
            Integer.valueOf(R.drawable.thanksgiving7),
            Integer.valueOf(R.drawable.thanksgiving8),
            Integer.valueOf(R.drawable.thanksgiving9),
            Integer.valueOf(R.drawable.thanksgiving10),
            Integer.valueOf(R.drawable.christmas1),
            Integer.valueOf(R.drawable.christmas2),
            Integer.valueOf(R.drawable.christmas3),
            Integer.valueOf(R.drawable.christmas4),
            Integer.valueOf(R.drawable.christmas6),
            Integer.valueOf(R.drawable.christmas8),
            Integer.valueOf(R.drawable.christmas10),
            Integer.valueOf(R.drawable.halloweenn1),
            Integer.valueOf(R.drawable.halloweenn2),
            Integer.valueOf(R.drawable.halloweenn3),
            Integer.valueOf(R.drawable.halloweenn4),
            Integer.valueOf(R.drawable.halloweenn5),
            Integer.valueOf(R.drawable.halloweenn6),
            Integer.valueOf(R.drawable.halloweenn7),
            Integer.valueOf(R.drawable.halloweenn8),
            Integer.valueOf(R.drawable.halloweenn9),
            Integer.valueOf(R.drawable.halloweenn10),
            Integer.valueOf(R.drawable.memphis2),
            Integer.valueOf(R.drawable.memphis3),
            Integer.valueOf(R.drawable.memphis4),
            Integer.valueOf(R.drawable.memphis5),
            Integer.valueOf(R.drawable.memphis6),
            Integer.valueOf(R.drawable.memphis7),
            Integer.valueOf(R.drawable.memphis8),
            Integer.valueOf(R.drawable.memphis9),
            Integer.valueOf(R.drawable.memphis10)
    };
    private int iconId;
    private int resourceId;
    private int backSpiralId;
    private int frontSpiralId;
    @org.jetbrains.annotations.NotNull
    public String title;
    @org.jetbrains.annotations.NotNull
    public List<EditorItem> lightFxList;
    private float ratio;
    @org.jetbrains.annotations.NotNull
    public String tag;

    private EditorItem() {
    }

    public EditorItem(int resourceId) {
        this.iconId = resourceId;
        this.resourceId = resourceId;
    }

    public EditorItem(int resourceId, int backSpiralId, int frontSpiralId) {
        this.resourceId = resourceId;
        this.iconId = resourceId;
        this.backSpiralId = backSpiralId;
        this.frontSpiralId = frontSpiralId;
    }

    public EditorItem(int iconId, int resourceId, @org.jetbrains.annotations.NotNull String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.iconId = iconId;
        this.resourceId = resourceId;
        this.title = text;
    }

    public EditorItem(int resourceId, @org.jetbrains.annotations.NotNull String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.iconId = resourceId;
        this.resourceId = resourceId;
        this.title = text;
    }

    public EditorItem(int resourceId, @org.jetbrains.annotations.NotNull List<EditorItem> lightFxList) {
        Intrinsics.checkParameterIsNotNull(lightFxList, "lightFxList");
        this.iconId = resourceId;
        this.resourceId = resourceId;
        this.lightFxList = lightFxList;
    }

    public EditorItem(@org.jetbrains.annotations.NotNull String title, int resourceId) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.resourceId = resourceId;
    }

    public EditorItem(@org.jetbrains.annotations.NotNull String title, int resourceId, float ratio) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.ratio = ratio;
        this.resourceId = resourceId;
    }

    // The trailing sample argument is accepted but not stored.
    public EditorItem(@org.jetbrains.annotations.NotNull String name, int resourceId, @org.jetbrains.annotations.NotNull List<EditorItem> lightFxList, int sample) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(lightFxList, "lightFxList");
        this.title = name;
        this.resourceId = resourceId;
        this.lightFxList = lightFxList;
    }

    public EditorItem(@org.jetbrains.annotations.NotNull String title, @org.jetbrains.annotations.NotNull String tag, int resourceId) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        this.title = title;
        this.tag = tag;
        this.resourceId = resourceId;
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getCropTabs() {
        return new ArrayList(Arrays.asList(new EditorItem("Free", "Free", R.drawable.ic_free), new EditorItem("1:1", "1:1", R.drawable.ic_1x1), new EditorItem("4:3", "4:3", R.drawable.ic_4x3), new EditorItem("3:4", "3:4", R.drawable.ic_3x4), new EditorItem("16:9", "16:9", R.drawable.ic_16x9), new EditorItem("9:16", "9:16", R.drawable.ic_9x16), new EditorItem("3:2", "3:2", R.drawable.ic_3x2), new EditorItem("2:3", "2:3", R.drawable.ic_2x3), new EditorItem("FB COVER", "FB COVER", R.drawable.ic_fbcover), new EditorItem("A4", "A4", R.drawable.ic_a4)));
    }

    @org.jetbrains.annotations.NotNull
    public final Integer[] getBgs() {
        return this.backgrounds;
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFitBgTypelist() {
        return new ArrayList(Arrays.asList(new EditorItem[]{new EditorItem("Black", R.drawable.pre_black), new EditorItem("Blur bg", R.drawable.pre_blur), new EditorItem("Color", R.drawable.pre_color), new EditorItem("Gradient", R.drawable.pre_gradient), new EditorItem("Pattern", R.drawable.pre_pattern, getFit_pattern(), 0), new EditorItem("Thanksgiving", R.drawable.pre_thanks, getFit_thanksgiving(), 0), new EditorItem("Abstract", R.drawable.pre_abstract, getFit_abstract(), 0), new EditorItem("Artistic", R.drawable.pre_artistic, getFit_artistic(), 0), new EditorItem("Christmas", R.drawable.pre_christmas, getFit_christmas(), 0), new EditorItem("Dot", R.drawable.pre_dot, getFit_dot(), 0), new EditorItem("Emoji", R.drawable.pre_emoji, getFit_emoji(), 0), new EditorItem("Halloween", R.drawable.pre_halloween, getFit_halloween(), 0), new EditorItem("Lovely", R.drawable.pre_lovely, getFit_lovely(), 0), new EditorItem("Memphis", R.drawable.pre_memphis, getFit_memphis(), 0)}));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFitRatiolist() {
        return new ArrayList(Arrays.asList(new EditorItem("Screen", R.drawable.ic_adjust, 0.0f), new EditorItem("1:1", R.drawable.ic_adjust, 1.0f), new EditorItem("4:3", R.drawable.ic_adjust, 1.3333f), new EditorItem("3:4", R.drawable.ic_adjust, 0.75f), new EditorItem("16:9", R.drawable.ic_adjust, 1.7777778f), new EditorItem("Story", R.drawable.ic_adjust, 0.56333f), new EditorItem("Fb post", R.drawable.ic_adjust, 1.9047619f), new EditorItem("Youtube", R.drawable.ic_adjust, 1.7751479f)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getSketchMode() {
        return new ArrayList(Arrays.asList(new EditorItem[]{new EditorItem(R.drawable.ic_none, "No sketch"), new EditorItem(R.drawable.sk_black_white, "black and white"), new EditorItem(R.drawable.sk_white_black, "white and black"), new EditorItem(R.drawable.sk_no_bg_image, "No image"), new EditorItem(R.drawable.sk_white, "White line"), new EditorItem(R.drawable.sk_color, "Colored"), new EditorItem(R.drawable.sk_mirror, "Mirror"), new EditorItem(R.drawable.sk_dual1, "Dual mirror"), new EditorItem(R.drawable.sk_dual2, "Dual mirror 2"), new EditorItem(R.drawable.sk_blur_bg, "Blur bg")}));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_pattern() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.pattern1, "HA1"), new EditorItem(R.drawable.pattern2, "HA1"), new EditorItem(R.drawable.pattern3, "HA1"), new EditorItem(R.drawable.pattern4, "HA1"), new EditorItem(R.drawable.pattern5, "HA1"), new EditorItem(R.drawable.pattern6, "HA1"), new EditorItem(R.drawable.pattern7, "HA1"), new EditorItem(R.drawable.pattern8, "HA1"), new EditorItem(R.drawable.pattern9, "HA1"), new EditorItem(R.drawable.pattern10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_thanksgiving() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.thanksgiving1, "HA1"), new EditorItem(R.drawable.thanksgiving2, "HA1"), new EditorItem(R.drawable.thanksgiving3, "HA1"), new EditorItem(R.drawable.thanksgiving4, "HA1"), new EditorItem(R.drawable.thanksgiving5, "HA1"), new EditorItem(R.drawable.thanksgiving6, "HA1"), new EditorItem(R.drawable.thanksgiving7, "HA1"), new EditorItem(R.drawable.thanksgiving8, "HA1"), new EditorItem(R.drawable.thanksgiving9, "HA1"), new EditorItem(R.drawable.thanksgiving10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_abstract() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.abstract1, "HA1"), new EditorItem(R.drawable.abstract2, "HA1"), new EditorItem(R.drawable.abstract3, "HA1"), new EditorItem(R.drawable.abstract4, "HA1"), new EditorItem(R.drawable.abstract5, "HA1"), new EditorItem(R.drawable.abstract6, "HA1"), new EditorItem(R.drawable.abstract7, "HA1"), new EditorItem(R.drawable.abstract8, "HA1"), new EditorItem(R.drawable.abstract9, "HA1"), new EditorItem(R.drawable.abstract10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_artistic() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.artistic1, "HA1"), new EditorItem(R.drawable.artistic2, "HA1"), new EditorItem(R.drawable.artistic3, "HA1"), new EditorItem(R.drawable.artistic4, "HA1"), new EditorItem(R.drawable.artistic5, "HA1"), new EditorItem(R.drawable.artistic6, "HA1"), new EditorItem(R.drawable.artistic7, "HA1"), new EditorItem(R.drawable.artistic8, "HA1"), new EditorItem(R.drawable.artistic9, "HA1"), new EditorItem(R.drawable.artistic10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_christmas() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.christmas1, "HA1"), new EditorItem(R.drawable.christmas2, "HA1"), new EditorItem(R.drawable.christmas3, "HA1"), new EditorItem(R.drawable.christmas4, "HA1"), new EditorItem(R.drawable.christmas6, "HA1"), new EditorItem(R.drawable.christmas8, "HA1"), new EditorItem(R.drawable.christmas10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_dot() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.dot1, "HA1"), new EditorItem(R.drawable.dot2, "HA1"), new EditorItem(R.drawable.dot3, "HA1"), new EditorItem(R.drawable.dot4, "HA1"), new EditorItem(R.drawable.dot5, "HA1"), new EditorItem(R.drawable.dot6, "HA1"), new EditorItem(R.drawable.dot7, "HA1"), new EditorItem(R.drawable.dot8, "HA1"), new EditorItem(R.drawable.dot9, "HA1"), new EditorItem(R.drawable.dot10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_emoji() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.emojiz1, "HA1"), new EditorItem(R.drawable.emojiz2, "HA1"), new EditorItem(R.drawable.emojiz3, "HA1"), new EditorItem(R.drawable.emojiz4, "HA1"), new EditorItem(R.drawable.emojiz5, "HA1"), new EditorItem(R.drawable.emojiz6, "HA1"), new EditorItem(R.drawable.emojiz7, "HA1"), new EditorItem(R.drawable.emojiz8, "HA1"), new EditorItem(R.drawable.emojiz9, "HA1"), new EditorItem(R.drawable.emojiz10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_halloween() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.halloweenn1, "HA1"), new EditorItem(R.drawable.halloweenn2, "HA1"), new EditorItem(R.drawable.halloweenn3, "HA1"), new EditorItem(R.drawable.halloweenn4, "HA1"), new EditorItem(R.drawable.halloweenn5, "HA1"), new EditorItem(R.drawable.halloweenn6, "HA1"), new EditorItem(R.drawable.halloweenn7, "HA1"), new EditorItem(R.drawable.halloweenn8, "HA1"), new EditorItem(R.drawable.halloweenn9, "HA1"), new EditorItem(R.drawable.halloweenn10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_lovely() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.lovely1, "HA1"), new EditorItem(R.drawable.lovely2, "HA1"), new EditorItem(R.drawable.lovely3, "HA1"), new EditorItem(R.drawable.lovely4, "HA1"), new EditorItem(R.drawable.lovely5, "HA1"), new EditorItem(R.drawable.lovely6, "HA1"), new EditorItem(R.drawable.lovely7, "HA1"), new EditorItem(R.drawable.lovely8, "HA1"), new EditorItem(R.drawable.lovely9, "HA1"), new EditorItem(R.drawable.lovely10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_memphis() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.memphis2, "HA1"), new EditorItem(R.drawable.memphis3, "HA1"), new EditorItem(R.drawable.memphis4, "HA1"), new EditorItem(R.drawable.memphis5, "HA1"), new EditorItem(R.drawable.memphis6, "HA1"), new EditorItem(R.drawable.memphis7, "HA1"), new EditorItem(R.drawable.memphis8, "HA1"), new EditorItem(R.drawable.memphis9, "HA1"), new EditorItem(R.drawable.memphis10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFit_gradient() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.g1, "HA1"), new EditorItem(R.drawable.g2, "HA1"), new EditorItem(R.drawable.g3, "HA1"), new EditorItem(R.drawable.g4, "HA1"), new EditorItem(R.drawable.g5, "HA1"), new EditorItem(R.drawable.g6, "HA1"), new EditorItem(R.drawable.g7, "HA1"), new EditorItem(R.drawable.g8, "HA1"), new EditorItem(R.drawable.g9, "HA1"), new EditorItem(R.drawable.g10, "HA1")));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getCollageTabs() {
        return new ArrayList(Arrays.asList(new EditorItem[]{new EditorItem("Layout", "Layout", R.drawable.ic_layout), new EditorItem("Border", "Border", R.drawable.ic_border), new EditorItem("Background", "Background", R.drawable.ic_background_96), new EditorItem("Text", "Text", R.drawable.ic_text_96), new EditorItem("Sticker", "Sticker", R.drawable.ic_sticker1), new EditorItem("Draw", "Draw", R.drawable.ic_draw), new EditorItem("Add photo", "Add photo", R.drawable.ic_addphotos)}));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFramelist() {
        EditorItem none = new EditorItem(R.drawable.ic_none);
        EditorItem frame1 = new EditorItem(R.drawable.frame1);
        EditorItem frame2 = new EditorItem(R.drawable.frame2);
        EditorItem frame3 = new EditorItem(R.drawable.frame3);
        EditorItem frame4 = new EditorItem(R.drawable.frame4);
        EditorItem frame5 = new EditorItem(R.drawable.frame5);
        EditorItem frame6 = new EditorItem(R.drawable.frame6);
        EditorItem frame7 = new EditorItem(R.drawable.frame7);
        EditorItem frame8 = new EditorItem(R.drawable.frame8);
        EditorItem frame9 = new EditorItem(R.drawable.frame9);
        EditorItem frame10 = new EditorItem(R.drawable.frame10);
        EditorItem frame11 = new EditorItem(R.drawable.frame11);
        EditorItem frame12 = new EditorItem(R.drawable.frame12);
        EditorItem frame13 = new EditorItem(R.drawable.frame13);
        EditorItem frame14 = new EditorItem(R.drawable.frame14);
        EditorItem frame15 = new EditorItem(R.drawable.frame15);
        EditorItem frame16 = new EditorItem(R.drawable.frame16);
        EditorItem frame17 = new EditorItem(R.drawable.frame17);
        EditorItem frame18 = new EditorItem(R.drawable.frame18);
        EditorItem frame19 = new EditorItem(R.drawable.frame19);
        EditorItem frame20 = new EditorItem(R.drawable.frame20);
        EditorItem frame21 = new EditorItem(R.drawable.frame21);
        EditorItem frame22 = new EditorItem(R.drawable.frame22);
        EditorItem frame23 = new EditorItem(R.drawable.frame23);
        EditorItem frame24 = new EditorItem(R.drawable.frame24);
        EditorItem frame25 = new EditorItem(R.drawable.frame25);
        EditorItem frame26 = new EditorItem(R.drawable.frame26);
        EditorItem frame27 = new EditorItem(R.drawable.frame27);
        EditorItem frame28 = new EditorItem(R.drawable.frame28);
        EditorItem frame29 = new EditorItem(R.drawable.frame29);
        EditorItem frame30 = new EditorItem(R.drawable.frame30);
        EditorItem frame31 = new EditorItem(R.drawable.frame31);
        EditorItem frame32 = new EditorItem(R.drawable.frame32);
        EditorItem frame33 = new EditorItem(R.drawable.frame33);
        EditorItem frame34 = new EditorItem(R.drawable.frame34);
        EditorItem frame35 = new EditorItem(R.drawable.frame35);
        EditorItem frame36 = new EditorItem(R.drawable.frame36);
        EditorItem frame37 = new EditorItem(R.drawable.frame37);
        EditorItem frame38 = new EditorItem(R.drawable.frame38);
        EditorItem frame39 = new EditorItem(R.drawable.frame39);
        EditorItem frame40 = new EditorItem(R.drawable.frame40);
        EditorItem frame41 = new EditorItem(R.drawable.frame41);
        EditorItem frame42 = new EditorItem(R.drawable.frame42);
        EditorItem frame43 = new EditorItem(R.drawable.frame43);
        return new ArrayList<>(Arrays.asList(none, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11, frame12, frame13, frame14, frame15, frame16, frame17, frame18, frame19, frame20, frame21, frame22, frame23, frame24, frame25, frame26, frame27, frame28, frame29, frame30, frame31, frame32, frame33, frame34, frame35, frame36, frame37, frame38, frame39, frame40, frame41, frame42, frame43));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getMainTabs() {
        return new ArrayList(Arrays.asList(new EditorItem[]{new EditorItem("Spiral", "Spiral", R.drawable.ic_spiral), new EditorItem("Blur", "Blur", R.drawable.ic_blur), new EditorItem("Filter", "Filter", R.drawable.ic_filter), new EditorItem("Adjust", "Adjust", R.drawable.ic_adjust), new EditorItem("Crop", "Crop", R.drawable.ic_crop), new EditorItem("Effects", "Effects", R.drawable.ic_imgtexture), new EditorItem("Background", "Background", R.drawable.ic_background), new EditorItem("Sketch", "Sketch", R.drawable.ic_sketch), new EditorItem("Stickers", "Stickers", R.drawable.ic_sticker), new EditorItem("Text", "Text", R.drawable.ic_text), new EditorItem("Fit", "Fit", R.drawable.ic_fit), new EditorItem("Tools", "Tools", R.drawable.ic_tools), new EditorItem("Frame", "Frame", R.drawable.ic_frame_144)}));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getText_tools() {
        return new ArrayList(Arrays.asList(new EditorItem[]{new EditorItem("Fonts", "Fonts", R.drawable.ic_font), new EditorItem("Edit text", "Edit text", R.drawable.ic_edittext), new EditorItem("Color", "Color", R.drawable.ic_textcolor), new EditorItem("Texture", "Texture", R.drawable.ic_texture), new EditorItem("Opacity", "Opacity", R.drawable.ic_opacity), new EditorItem("Allignment", "Allignment", R.drawable.ic_alignment)}));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getStickerlist() {
        return new ArrayList(Arrays.asList(new EditorItem[]{new EditorItem(R.drawable.acc14, getAccessory()), new EditorItem(R.drawable.crown4, getCrown()), new EditorItem(R.drawable.dog4, getFaces()), new EditorItem(R.drawable.emoji6, getEmoji()), new EditorItem(R.drawable.love2, getLove()), new EditorItem(R.drawable.quote3, getQuote()), new EditorItem(R.drawable.snappy7, getSnappy()), new EditorItem(R.drawable.u1, getUnicorn())}));
    }

    // Each entry: preview icon, back spiral layer, front spiral layer.
    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getSpiral() {
        EditorItem none = new EditorItem(R.drawable.ic_none, 0, 0);
        EditorItem neonTriangle = new EditorItem(R.drawable.icon_neontrringle, R.drawable.neontrringle, R.drawable.neontrringle1);
        EditorItem neonStar = new EditorItem(R.drawable.icon_neonstar, R.drawable.neonstar1, R.drawable.neonstar);
        EditorItem triangle = new EditorItem(R.drawable.icon_tringle, R.drawable.tringle1, R.drawable.tringle);
        EditorItem spiral1 = new EditorItem(R.drawable.icon_sprial1, R.drawable.sprial1, R.drawable.sprial1a);
        EditorItem rinkle = new EditorItem(R.drawable.icon_rinkle, R.drawable.rinkle, R.drawable.rinkle1);
        EditorItem frame = new EditorItem(R.drawable.icon_frame, R.drawable.frame1_a, R.drawable.frame);
        EditorItem neon = new EditorItem(R.drawable.icon_neon, R.drawable.neon, R.drawable.neon1);
        EditorItem neonFrame = new EditorItem(R.drawable.icon_neonframe, R.drawable.neonframe, R.drawable.neonframe1);
        EditorItem heart = new EditorItem(R.drawable.icon_heart, R.drawable.heart, R.drawable.heart1);
        EditorItem glitchNeon = new EditorItem(R.drawable.icon_glitchneon, R.drawable.glitchneon1, R.drawable.glitchneon);
        EditorItem emoji = new EditorItem(R.drawable.icon_emoji, R.drawable._emoji, R.drawable._emoji1);
        EditorItem wing = new EditorItem(R.drawable.icon_wing, R.drawable.wing, 0);
        EditorItem loveFrame = new EditorItem(R.drawable.icon_loveframe, R.drawable.loveframe1, R.drawable.loveframe);
        EditorItem neonCircle = new EditorItem(R.drawable.icon_neoncircle, R.drawable.neoncircle1, R.drawable.neoncircle);
        EditorItem spiral4 = new EditorItem(R.drawable.icon_sprial4, R.drawable.sprial4, R.drawable.sprial4a);
        EditorItem spiral3 = new EditorItem(R.drawable.icon_sprial3, R.drawable.sprial3, R.drawable.sprial3a);
        EditorItem spiral2 = new EditorItem(R.drawable.icon_sprial2, R.drawable.sprial2, R.drawable.sprial2a);
        EditorItem loveYellow = new EditorItem(R.drawable.icon_loveyellow, R.drawable.loveyellow1, R.drawable.loveyellow);
        EditorItem absFlower = new EditorItem(R.drawable.icon_absflower, R.drawable.absflower, R.drawable.absflower1);
        EditorItem abstractArt = new EditorItem(R.drawable.icon_abstract, R.drawable.abstract1_, R.drawable.abstract_);
        EditorItem neonGlitter = new EditorItem(R.drawable.icon_neongliter, R.drawable.neongliter1, R.drawable.neongliter);
        EditorItem paint = new EditorItem(R.drawable.icon_paint, R.drawable.paint, R.drawable.paint1);
        EditorItem squareBox = new EditorItem(R.drawable.icon_squarebox, R.drawable.squarebox, R.drawable.squarebox1);
        return new ArrayList<>(Arrays.asList(none, neonTriangle, neonStar, triangle, spiral1, rinkle, frame, neon, neonFrame, heart, glitchNeon, emoji, wing, loveFrame, neonCircle, spiral4, spiral3, spiral2, loveYellow, absFlower, abstractArt, neonGlitter, paint, squareBox));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getAccessory() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.acc1), new EditorItem(R.drawable.acc2), new EditorItem(R.drawable.acc3), new EditorItem(R.drawable.acc4), new EditorItem(R.drawable.acc5), new EditorItem(R.drawable.acc6), new EditorItem(R.drawable.acc7), new EditorItem(R.drawable.acc8), new EditorItem(R.drawable.acc9), new EditorItem(R.drawable.acc10), new EditorItem(R.drawable.acc11), new EditorItem(R.drawable.acc12), new EditorItem(R.drawable.acc13), new EditorItem(R.drawable.acc14), new EditorItem(R.drawable.acc15), new EditorItem(R.drawable.acc16), new EditorItem(R.drawable.acc17), new EditorItem(R.drawable.acc18), new EditorItem(R.drawable.acc19), new EditorItem(R.drawable.acc20), new EditorItem(R.drawable.acc21), new EditorItem(R.drawable.acc22), new EditorItem(R.drawable.acc23), new EditorItem(R.drawable.acc24), new EditorItem(R.drawable.acc25)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getCrown() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.crown1), new EditorItem(R.drawable.crown2), new EditorItem(R.drawable.crown3), new EditorItem(R.drawable.crown4), new EditorItem(R.drawable.crown5), new EditorItem(R.drawable.crown6), new EditorItem(R.drawable.crown7), new EditorItem(R.drawable.crown8), new EditorItem(R.drawable.crown9), new EditorItem(R.drawable.crown10), new EditorItem(R.drawable.crown11), new EditorItem(R.drawable.crown12), new EditorItem(R.drawable.crown13), new EditorItem(R.drawable.crown14), new EditorItem(R.drawable.crown15), new EditorItem(R.drawable.crown16), new EditorItem(R.drawable.crown17), new EditorItem(R.drawable.crown18), new EditorItem(R.drawable.crown19), new EditorItem(R.drawable.crown20), new EditorItem(R.drawable.crown21), new EditorItem(R.drawable.crown22), new EditorItem(R.drawable.crown23), new EditorItem(R.drawable.crown24), new EditorItem(R.drawable.crown25)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getFaces() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.dog1), new EditorItem(R.drawable.dog2), new EditorItem(R.drawable.dog3), new EditorItem(R.drawable.dog4), new EditorItem(R.drawable.dog5), new EditorItem(R.drawable.dog6), new EditorItem(R.drawable.dog7), new EditorItem(R.drawable.dog8), new EditorItem(R.drawable.dog9), new EditorItem(R.drawable.dog10), new EditorItem(R.drawable.dog11), new EditorItem(R.drawable.dog12), new EditorItem(R.drawable.dog13), new EditorItem(R.drawable.dog14), new EditorItem(R.drawable.dog15), new EditorItem(R.drawable.dog16), new EditorItem(R.drawable.dog17), new EditorItem(R.drawable.dog18), new EditorItem(R.drawable.dog19), new EditorItem(R.drawable.dog20), new EditorItem(R.drawable.dog21), new EditorItem(R.drawable.dog22), new EditorItem(R.drawable.dog23), new EditorItem(R.drawable.dog24), new EditorItem(R.drawable.dog25), new EditorItem(R.drawable.dog26), new EditorItem(R.drawable.dog27), new EditorItem(R.drawable.dog28), new EditorItem(R.drawable.dog29), new EditorItem(R.drawable.dog30)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getEmoji() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.emoji1), new EditorItem(R.drawable.emoji2), new EditorItem(R.drawable.emoji3), new EditorItem(R.drawable.emoji4), new EditorItem(R.drawable.emoji5), new EditorItem(R.drawable.emoji6), new EditorItem(R.drawable.emoji7), new EditorItem(R.drawable.emoji8), new EditorItem(R.drawable.emoji9), new EditorItem(R.drawable.emoji10), new EditorItem(R.drawable.emoji11), new EditorItem(R.drawable.emoji12), new EditorItem(R.drawable.emoji13), new EditorItem(R.drawable.emoji14), new EditorItem(R.drawable.emoji15), new EditorItem(R.drawable.emoji16), new EditorItem(R.drawable.emoji17), new EditorItem(R.drawable.emoji18), new EditorItem(R.drawable.emoji19), new EditorItem(R.drawable.emoji20)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getLove() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.love1), new EditorItem(R.drawable.love2), new EditorItem(R.drawable.love3), new EditorItem(R.drawable.love4), new EditorItem(R.drawable.love5), new EditorItem(R.drawable.love6), new EditorItem(R.drawable.love7), new EditorItem(R.drawable.love8), new EditorItem(R.drawable.love9), new EditorItem(R.drawable.love10), new EditorItem(R.drawable.love11), new EditorItem(R.drawable.love12), new EditorItem(R.drawable.love13), new EditorItem(R.drawable.love14), new EditorItem(R.drawable.love15), new EditorItem(R.drawable.love16), new EditorItem(R.drawable.love17), new EditorItem(R.drawable.love18), new EditorItem(R.drawable.love19), new EditorItem(R.drawable.love20), new EditorItem(R.drawable.love21), new EditorItem(R.drawable.love22), new EditorItem(R.drawable.love23), new EditorItem(R.drawable.love24), new EditorItem(R.drawable.love25)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getQuote() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.quote1), new EditorItem(R.drawable.quote2), new EditorItem(R.drawable.quote3), new EditorItem(R.drawable.quote4), new EditorItem(R.drawable.quote5), new EditorItem(R.drawable.quote6), new EditorItem(R.drawable.quote7), new EditorItem(R.drawable.quote8), new EditorItem(R.drawable.quote9), new EditorItem(R.drawable.quote10), new EditorItem(R.drawable.quote11), new EditorItem(R.drawable.quote12), new EditorItem(R.drawable.quote13), new EditorItem(R.drawable.quote14), new EditorItem(R.drawable.quote15), new EditorItem(R.drawable.quote16), new EditorItem(R.drawable.quote17), new EditorItem(R.drawable.quote18), new EditorItem(R.drawable.quote19), new EditorItem(R.drawable.quote20), new EditorItem(R.drawable.quote21), new EditorItem(R.drawable.quote22), new EditorItem(R.drawable.quote23), new EditorItem(R.drawable.quote24), new EditorItem(R.drawable.quote25)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getSnappy() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.snappy1), new EditorItem(R.drawable.snappy2), new EditorItem(R.drawable.snappy3), new EditorItem(R.drawable.snappy4), new EditorItem(R.drawable.snappy5), new EditorItem(R.drawable.snappy6), new EditorItem(R.drawable.snappy7), new EditorItem(R.drawable.snappy8), new EditorItem(R.drawable.snappy9), new EditorItem(R.drawable.snappy10), new EditorItem(R.drawable.snappy11), new EditorItem(R.drawable.snappy12), new EditorItem(R.drawable.snappy13), new EditorItem(R.drawable.snappy14), new EditorItem(R.drawable.snappy15), new EditorItem(R.drawable.snappy16), new EditorItem(R.drawable.snappy17), new EditorItem(R.drawable.snappy18), new EditorItem(R.drawable.snappy19), new EditorItem(R.drawable.snappy20), new EditorItem(R.drawable.snappy21), new EditorItem(R.drawable.snappy22), new EditorItem(R.drawable.snappy23), new EditorItem(R.drawable.snappy24), new EditorItem(R.drawable.snappy25), new EditorItem(R.drawable.snappy26), new EditorItem(R.drawable.snappy27), new EditorItem(R.drawable.snappy28)));
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getUnicorn() {
        return new ArrayList(Arrays.asList(new EditorItem(R.drawable.u1), new EditorItem(R.drawable.u2), new EditorItem(R.drawable.u3), new EditorItem(R.drawable.u4), new EditorItem(R.drawable.u5), new EditorItem(R.drawable.u6), new EditorItem(R.drawable.u7), new EditorItem(R.drawable.u8), new EditorItem(R.drawable.u9), new EditorItem(R.drawable.u10), new EditorItem(R.drawable.u11), new EditorItem(R.drawable.u12), new EditorItem(R.drawable.u13), new EditorItem(R.drawable.u14), new EditorItem(R.drawable.u15), new EditorItem(R.drawable.u16), new EditorItem(R.drawable.u17), new EditorItem(R.drawable.u18), new EditorItem(R.drawable.u19), new EditorItem(R.drawable.u20)));
    }

    @org.jetbrains.annotations.NotNull
    public final String getTitle() {
        String title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        return title;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public final void setTitle(@org.jetbrains.annotations.NotNull String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setLightFxList(@org.jetbrains.annotations.NotNull List<EditorItem> lightFxList) {
        Intrinsics.checkParameterIsNotNull(lightFxList, "<set-?>");
        this.lightFxList = lightFxList;
    }

    @org.jetbrains.annotations.NotNull
    public final String getTag() {
        String tag = this.tag;
        if (tag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tag");
        }
        return tag;
    }

    public final void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public final void setTag(@org.jetbrains.annotations.NotNull String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "<set-?>");
        this.tag = tag;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    public final void setBackSpiralId(int backSpiralId) {
        this.backSpiralId = backSpiralId;
    }

    public final void setSubtitle(@org.jetbrains.annotations.Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final void setFrontSpiralId(int frontSpiralId) {
        this.frontSpiralId = frontSpiralId;
    }

    @org.jetbrains.annotations.Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final int getBackSpiralId() {
        return this.backSpiralId;
    }

    public final int getFrontSpiralId() {
        return this.frontSpiralId;
    }

    @org.jetbrains.annotations.NotNull
    public final List<EditorItem> getLightFxList() {
        List<EditorItem> list = this.lightFxList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lightFxList");
        }
        return list;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @org.jetbrains.annotations.NotNull
        public static final EditorItem getInstance() {
            return EditorItem.instance;
        }
    }
}
