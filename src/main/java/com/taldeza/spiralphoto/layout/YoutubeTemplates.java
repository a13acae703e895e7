package com.taldeza.spiralphoto.layout;

import java.util.ArrayList;

/**
 * Templates for the wide YouTube canvas: photos in columns.
 */
public class YoutubeTemplates {
    /**
     * Built once when the class loads, so every screen shares these cells.
     */
    public static ArrayList<CollageTemplate> youtube = CollageTemplate.family(true);
}
