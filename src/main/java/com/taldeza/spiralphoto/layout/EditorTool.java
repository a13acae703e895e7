/*
 * Describes one editor tool entry: a kind from ToolType, two integer values, and selection and
 * order fields that callers set directly.
 */
package com.taldeza.spiralphoto.layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditorTool {

    /**
     * Starts at -1 rather than 0, outside any valid list index.
     */
    public int selectedIndex = -1;
    public ToolType type = ToolType.filter;
    public int primary;
    public int secondary;
    public int order;

    public EditorTool(ToolType type, int primary, int secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public EditorTool(ToolType type, int primary) {
        this.type = type;
        this.primary = primary;
    }

    /**
     * Returns a new, empty ArrayList on each call; wrapping the empty array lets callers add to
     * it, which a bare Arrays.asList would reject.
     */
    public static List<EditorTool> newList() {
        return new ArrayList<>(Arrays.asList(new EditorTool[] {

        }));
    }

    public enum ToolType {
        filter,
        brush,
        sticker
    }
}
