package com.taldeza.spiralphoto.layout;

import java.util.ArrayList;

/**
 * Templates for the tall story canvas (photos in rows) and the wide Facebook post (in columns).
 */
public class StoryPostTemplates {
    /**
     * Two separate families: story in rows, fbPost in columns, with no objects shared.
     */
    public static ArrayList<CollageTemplate> story = CollageTemplate.family(false);
    public static ArrayList<CollageTemplate> fbPost = CollageTemplate.family(true);
}
