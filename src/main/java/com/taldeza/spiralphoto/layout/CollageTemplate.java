package com.taldeza.spiralphoto.layout;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.customViews.widgets.ResizeHandle;

import java.util.ArrayList;

/**
 * One collage layout: its frames (SpiralLayout, one photo each) and, for CONSTRAINT templates, the
 * guideline cells that the frames are constrained to and that the resize handles move.
 */
public class CollageTemplate {

    /**
     * FRAME is one frame sized and placed in template units, with no cells. CONSTRAINT is frames
     * tied to guidelines.
     */
    public enum TemplateType { CONSTRAINT, FRAME }

    TemplateType type;
    int iconId;
    ArrayList<SpiralLayout> elements;
    ArrayList<TemplateCell> cells;

    public CollageTemplate(TemplateType type, int iconId, ArrayList<SpiralLayout> elements, ArrayList<TemplateCell> cells) {
        this.type = type;
        this.iconId = iconId;
        this.elements = elements;
        this.cells = cells;
    }

    public TemplateType getType() {
        return type;
    }

    public int getIconId() {
        return iconId;
    }

    public ArrayList<SpiralLayout> getElements() {
        return elements;
    }

    public ArrayList<TemplateCell> getCells() {
        return cells;
    }

    /**
     * A guideline at a fraction (margin) of the collage. Ids arrive as "G<n>" (stored as n + 100000,
     * as in SpiralLayout.BorderSizes) and the frame its handle sits on as "F<n>" (n + 1000). The four
     * lists hold the frames bound to the guideline; GridCollageFragment rebuilds them.
     */
    public static class TemplateCell {
        public enum Orientation { VERTICAL, HORIZONTAL }

        int id;
        int tagId;
        float margin;
        Orientation orientation;
        ArrayList<Integer> top;
        ArrayList<Integer> left;
        ArrayList<Integer> bottom;
        ArrayList<Integer> right;
        Guideline guideline;
        ResizeHandle resizeHandle;

        public TemplateCell(String id, String tagId, float margin, Orientation orientation) {
            // replace drops every G, so "G3" gives 100003. Any other non-digit left over makes
            // parseInt throw.
            this.id = Integer.parseInt(id.replace("G", "")) + 100000;
            // Same rule with F: "F2" gives 1002.
            this.tagId = Integer.parseInt(tagId.replace("F", "")) + 1000;
            this.margin = margin;
            this.orientation = orientation;
        }

        public int getId() {
            return id;
        }

        public int getTagId() {
            return tagId;
        }

        public float getMargin() {
            return margin;
        }

        public Orientation getOrientation() {
            return orientation;
        }

        public ArrayList<Integer> getTop() {
            return top;
        }

        public void setTop(ArrayList<Integer> top) {
            this.top = top;
        }

        public ArrayList<Integer> getLeft() {
            return left;
        }

        public void setLeft(ArrayList<Integer> left) {
            this.left = left;
        }

        public ArrayList<Integer> getBottom() {
            return bottom;
        }

        public void setBottom(ArrayList<Integer> bottom) {
            this.bottom = bottom;
        }

        public ArrayList<Integer> getRight() {
            return right;
        }

        public void setRight(ArrayList<Integer> right) {
            this.right = right;
        }

        public Guideline getGuideline() {
            return guideline;
        }

        public void setGuideline(Guideline guideline) {
            this.guideline = guideline;
        }

        public ResizeHandle getResizeHandle() {
            return resizeHandle;
        }

        public void setResizeHandle(ResizeHandle resizeHandle) {
            this.resizeHandle = resizeHandle;
        }
    }

    /**
     * Photos per line for 1..9 photos. In a family of rows the lines run top to bottom and their
     * photos left to right; in a family of columns the other way round.
     */
    static final int[][] LINES = {{1}, {1, 1}, {1, 2}, {2, 2}, {2, 3}, {2, 2, 2}, {2, 2, 3}, {2, 3, 3}, {3, 3, 3}};
    /**
     * Indexed like LINES: entry i is the icon for i + 1 photos, so each array needs LINES.length
     * entries.
     */
    static final int[] ROW_ICONS = {R.drawable.ic_rows_1, R.drawable.ic_rows_2, R.drawable.ic_rows_3, R.drawable.ic_rows_4,
            R.drawable.ic_rows_5, R.drawable.ic_rows_6, R.drawable.ic_rows_7, R.drawable.ic_rows_8, R.drawable.ic_rows_9};
    static final int[] COLUMN_ICONS = {R.drawable.ic_cols_1, R.drawable.ic_cols_2, R.drawable.ic_cols_3, R.drawable.ic_cols_4,
            R.drawable.ic_cols_5, R.drawable.ic_cols_6, R.drawable.ic_cols_7, R.drawable.ic_cols_8, R.drawable.ic_cols_9};

    /**
     * A preset family: template i holds i + 1 photos. Each call builds new objects, because the
     * fragment stores guidelines and handles on the cells.
     */
    public static ArrayList<CollageTemplate> family(boolean columns) {
        ArrayList<CollageTemplate> templates = new ArrayList<>();
        // LINES sets the count. A longer icon array is ignored, and a shorter one throws.
        for (int i = 0; i < LINES.length; i++) {
            templates.add(grid(columns ? COLUMN_ICONS[i] : ROW_ICONS[i], columns, LINES[i]));
        }
        return templates;
    }

    /**
     * A single photo is a FRAME template filling the canvas (1000x1000 in template units). More
     * photos make a CONSTRAINT grid: a guideline between lines and between the photos of a line.
     * Frame sides use the connect convention of GridCollageFragment.addConstraintFrames:
     * BorderSizes(start, top, end, bottom anchors), Padding(start, bottom, end, top sides), where
     * anchor "0" is the parent (3 TOP, 4 BOTTOM, 6 START, 7 END).
     */
    static CollageTemplate grid(int iconId, boolean columns, int... lines) {
        ArrayList<SpiralLayout> frames = new ArrayList<>();
        ArrayList<TemplateCell> cells = new ArrayList<>();
        // Only the one-photo case has no guidelines, so it skips the constraint grid.
        if (lines.length == 1 && lines[0] == 1) {
            frames.add(new SpiralLayout("F1", 1000, 1000, 0, 0, 1000, 1000, image(1)));
            return new CollageTemplate(TemplateType.FRAME, iconId, frames, cells);
        }
        // In rows, lines are split by horizontal guidelines and the photos within a line by
        // vertical ones. Columns swap both.
        TemplateCell.Orientation across = columns ? TemplateCell.Orientation.VERTICAL : TemplateCell.Orientation.HORIZONTAL;
        TemplateCell.Orientation along = columns ? TemplateCell.Orientation.HORIZONTAL : TemplateCell.Orientation.VERTICAL;
        int frame = 1;
        // One counter for both kinds of guideline keeps ids unique in the template. E.g. rows {1,
        // 2} give G1 horizontal at 0.5, G2 vertical at 0.5 in line two, and frames F1, F2, F3.
        int guide = 1;
        String lineStart = "0";
        for (int l = 0; l < lines.length; l++) {
            String lineEnd = "0";
            if (l < lines.length - 1) {
                // Numbered before the guidelines inside this line, so line guides and cell guides
                // interleave.
                lineEnd = "G" + guide++;
                // Even split: three lines give margins 1/3 and 2/3. The handle sits on the line's
                // first frame.
                cells.add(new TemplateCell(lineEnd, "F" + frame, (l + 1) / (float) lines.length, across));
            }
            String cellStart = "0";
            for (int c = 0; c < lines[l]; c++) {
                String cellEnd = "0";
                if (c < lines[l] - 1) {
                    cellEnd = "G" + guide++;
                    // Same split within the line. The handle sits on the frame just before this
                    // guideline.
                    cells.add(new TemplateCell(cellEnd, "F" + frame, (c + 1) / (float) lines[l], along));
                }
                // In columns a line spans the height, so line guides bound start and end, and cell
                // guides bound top and bottom.
                String start = columns ? lineStart : cellStart;
                String end = columns ? lineEnd : cellEnd;
                String top = columns ? cellStart : lineStart;
                String bottom = columns ? cellEnd : lineEnd;
                // A side on the parent takes the parent's same side. A side on a guideline takes
                // its facing side, e.g. a start on G1 connects to END.
                frames.add(new SpiralLayout("F" + frame, image(frame),
                        new SpiralLayout.BorderSizes(start, top, end, bottom),
                        new SpiralLayout.Padding(start.equals("0") ? ConstraintSet.START : ConstraintSet.END, bottom.equals("0") ? ConstraintSet.BOTTOM : ConstraintSet.TOP,
                                end.equals("0") ? ConstraintSet.END : ConstraintSet.START, top.equals("0") ? ConstraintSet.TOP : ConstraintSet.BOTTOM)));
                frame++;
                // Each photo starts where the one before it ends, and the last one ends on the
                // parent.
                cellStart = cellEnd;
            }
            lineStart = lineEnd;
        }
        return new CollageTemplate(TemplateType.CONSTRAINT, iconId, frames, cells);
    }

    static ArrayList<SpiralLayout.ViewElement> image(int n) {
        ArrayList<SpiralLayout.ViewElement> elements = new ArrayList<>();
        // Named img<n> after its frame's number.
        elements.add(new SpiralLayout.ViewElement("img" + n, 0, "", 0));
        return elements;
    }
}
