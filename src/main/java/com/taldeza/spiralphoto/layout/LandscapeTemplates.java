package com.taldeza.spiralphoto.layout;

import java.util.ArrayList;

/**
 * Templates for the 4:3 canvas: photos in columns.
 */
public class LandscapeTemplates {
    /**
     * Built once, when the class loads; every user shares these templates and cells.
     */
    public static ArrayList<CollageTemplate> landscape = CollageTemplate.family(true);
}
