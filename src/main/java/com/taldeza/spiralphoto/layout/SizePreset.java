/*
 * Describes a canvas size choice with its collage templates. The two constructors fill different
 * fields: one sets label, style and rows, the other sets title and columns, and every other field
 * keeps its default until a setter or direct assignment changes it.
 */
package com.taldeza.spiralphoto.layout;

import java.util.ArrayList;
import java.util.List;

public class SizePreset {
    public String label;
    public int style;
    public int[] cellSizes;
    public int width;
    public int height;
    public int spacing;
    public int margin;
    public ArrayList<CollageTemplate> rows;

    ArrayList<CollageTemplate> columns;
    String title;
    List<Integer> indices;

    public SizePreset(String label, int style, ArrayList<CollageTemplate> rows) {
        this.label = label;
        this.style = style;
        this.rows = rows;
    }

    /**
     * Every entry uses the two-argument constructor, so getTitle and getColumns return values
     * while label and getRows are null for them. The array is static, public and not final, so any
     * caller may swap it or its entries.
     */
    public static SizePreset[] PRESETS = new SizePreset[] {
        new SizePreset("Insta square", SquarePortraitTemplates.square),
        new SizePreset("Story", StoryPostTemplates.story),
        new SizePreset("4:3", LandscapeTemplates.landscape),
        new SizePreset("3:4", SquarePortraitTemplates.portrait),
        new SizePreset("Fb post", StoryPostTemplates.fbPost),
        new SizePreset("Youtube", YoutubeTemplates.youtube)
    };

    /**
     * Leaves label and rows null, and style, width, height, spacing and margin at 0.
     */
    public SizePreset(String name, ArrayList<CollageTemplate> columns) {
        this.columns = columns;
        this.title = name;
    }

    public ArrayList<CollageTemplate> getRows() {
        return rows;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndices(List<Integer> indices) {
        this.indices = indices;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }

    public ArrayList<CollageTemplate> getColumns() {
        return columns;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getIndices() {
        return indices;
    }
}
