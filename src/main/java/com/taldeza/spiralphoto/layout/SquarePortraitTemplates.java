package com.taldeza.spiralphoto.layout;

import java.util.ArrayList;

/**
 * Templates for the square (1:1) and portrait (3:4) canvases: photos in rows.
 */
public class SquarePortraitTemplates {
    /**
     * Separate calls, so square and portrait never share cells or guidelines.
     */
    public static ArrayList<CollageTemplate> square = CollageTemplate.family(false);
    public static ArrayList<CollageTemplate> portrait = CollageTemplate.family(false);
}
