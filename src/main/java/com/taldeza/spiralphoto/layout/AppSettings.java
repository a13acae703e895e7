/*
 * Holds one process-wide set of editor settings: a remembered path, a row of independent on/off
 * flags and a table of size presets. The single instance is built eagerly when the class
 * initializes and is handed out by getInstance, so every caller reads and writes the same fields.
 * Each flag has a plain setter and getter with no checks or side effects, and resetAll turns most
 * of them back off in one call.
 */
package com.taldeza.spiralphoto.layout;

public class AppSettings {

    /**
     * Starts as null and stays null until setLastPath is called; resetAll never touches it.
     */
    private String lastPath;
    /**
     * Every flag starts false; the explicit initializers match Java's default for boolean fields,
     * so removing them changes nothing.
     */
    private boolean visible = false;
    private boolean snap = false;
    private boolean showBorder = false;
    private boolean showGrid = false;
    private boolean locked = false;
    private boolean dirty = false;
    private boolean enabled = false;
    private boolean trimmed = false;
    private boolean rounded = false;
    private boolean animated = false;
    private boolean hidden = false;
    private boolean highQuality = false;
    private boolean flipped = false;
    private boolean edited = false;
    private boolean saved = false;

    /**
     * Private, so the only instance is the one created in the static field below.
     */
    private AppSettings() {}

    /**
     * Created during class initialization, which runs this object's field initializers, including
     * presets, before getInstance can return it.
     */
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * These SizePreset objects are separate from the ones in SizePreset.PRESETS, though both
     * arrays are built from the same labels and template fields in the same order. The array is
     * public and not final, so callers can replace it or its entries.
     */
    public SizePreset[] presets = new SizePreset[] {
            new SizePreset("Insta square", SquarePortraitTemplates.square),
            new SizePreset("Story", StoryPostTemplates.story),
            new SizePreset("4:3", LandscapeTemplates.landscape),
            new SizePreset("3:4", SquarePortraitTemplates.portrait),
            new SizePreset("Fb post", StoryPostTemplates.fbPost),
            new SizePreset("Youtube", YoutubeTemplates.youtube)
    };


    public void setLastPath(String path) {
        this.lastPath = path;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setShowGrid(boolean value) {
        this.showGrid = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getLastPath() {
        return lastPath;
    }

    public void setShowBorder(boolean value) {
        this.showBorder = value;
    }

    public boolean isShowGrid() {
        return this.showGrid;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public boolean isShowBorder() {
        return this.showBorder;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setDirty(boolean value) {
        this.dirty = value;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setSnap(boolean value) {
        this.snap = value;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setTrimmed(boolean value) {
        this.trimmed = value;
    }

    public boolean isSnap() {
        return this.snap;
    }

    public void setRounded(boolean value) {
        this.rounded = value;
    }

    public boolean isTrimmed() {
        return this.trimmed;
    }

    public void setAnimated(boolean value) {
        this.animated = value;
    }

    public boolean isRounded() {
        return this.rounded;
    }

    public void setFlipped(boolean value) {
        this.flipped = value;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public void setHighQuality(boolean value) {
        this.highQuality = value;
    }

    public boolean isFlipped() {
        return this.flipped;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public boolean isHighQuality() {
        return this.highQuality;
    }

    public void setEdited(boolean value) {
        this.edited = value;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setSaved(boolean value) {
        this.saved = value;
    }

    public boolean isEdited() {
        return this.edited;
    }

    public boolean isSaved() {
        return this.saved;
    }

    // Clears every flag except "enabled"
    public void resetAll() {
        // Flags are cleared through their setters, which only assign; lastPath and presets keep
        // their values, so a reset does not forget the last path.
        setShowGrid(false);
        setShowBorder(false);
        setVisible(false);
        setSnap(false);
        setLocked(false);
        setDirty(false);
        setHidden(false);
        setHighQuality(false);
        setFlipped(false);
        setAnimated(false);
        setRounded(false);
        setTrimmed(false);
        setEdited(false);
        setSaved(false);
    }
}
