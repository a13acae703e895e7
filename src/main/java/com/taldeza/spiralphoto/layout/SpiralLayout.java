/*
 * Holds a parsed collage layout: an integer id, geometry values, a list of view elements and
 * optional border and margin sizes. Text ids become numbers by stripping a letter prefix and
 * adding 1000, 100000 or 10000000 depending on the kind of value. GridMargins derives insets from
 * a size and a margin, and ViewElement builds either an image view or a frame layout that can
 * point at its parent. Nothing in this file lays out views; these are data holders for other code
 * to read.
 */
package com.taldeza.spiralphoto.layout;

import android.graphics.Point;

import java.util.ArrayList;

public class SpiralLayout {

    /**
     * Set only by the first constructor; the second leaves origin, gap, padding and the inner size
     * unset, and the first leaves border and margin null.
     */
    Point origin;
    int id;
    float gap;
    float padding;
    float innerWidth;
    float innerHeight;
    ArrayList<ViewElement> elements;
    BorderSizes border;
    Padding margin;

    /**
     * String.replace removes every "F" in the id, not just a leading one; what remains must parse
     * as an int, or Integer.parseInt throws NumberFormatException, and a null id throws
     * NullPointerException.
     */
    public SpiralLayout(String id, int x, int y, float gap, float padding, float innerWidth, float innerHeight, ArrayList<ViewElement> elements) {
        this.origin = new Point(x, y);
        // Ids arrive as "F<n>" and are stored as n + 1000
        this.id = Integer.parseInt(id.replace("F","")) + 1000;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        this.gap = gap;
        this.padding = padding;
        this.elements = elements;
    }

    /**
     * Only IMAGE_VIEW and FRAME_LAYOUT are set by the ViewElement constructors; the other kinds
     * appear only through setViewType.
     */
    public enum ViewType { IMAGE_VIEW, FRAME_LAYOUT, LINEAR_LAYOUT, CUSTOM_LINEAR_LAYOUT, CONSTRAINT_LAYOUT }

    public SpiralLayout(String id, ArrayList<ViewElement> elements, BorderSizes border, Padding margin) {
        // Same mapping as the first constructor, so "F7" becomes 1007 whichever constructor is
        // used.
        this.id = Integer.parseInt(id.replace("F","")) + 1000;
        this.elements = elements;
        this.border = border;
        this.margin = margin;
    }

    public Point getOrigin() {
        return origin;
    }

    public Padding getMargin() {
        return margin;
    }

    public int getId() {
        return id;
    }

    public float getInnerWidth() {
        return innerWidth;
    }

    public float getInnerHeight() {
        return innerHeight;
    }

    public float getGap() {
        return gap;
    }

    public float getPadding() {
        return padding;
    }

    public ArrayList<ViewElement> getElements() {
        return elements;
    }

    public BorderSizes getBorder() { return border; }

    public static class BorderSizes {
        int top;
        int left;
        int bottom;
        int right;

        /**
         * Each value is trimmed before parsing, so " 4 " is read as the one-character "4".
         * Arguments come as top, left, bottom, right, unlike Padding's left, top, right, bottom.
         * An empty string throws NumberFormatException and null throws NullPointerException.
         */
        public BorderSizes(String top, String left, String bottom, String right) {
            setTop(top.trim());
            setLeft(left.trim());
            setBottom(bottom.trim());
            setRight(right.trim());
        }

        public int getTop() {
            return top;
        }

        // A single character is a plain number; longer values are "G<n>" stored as n + 100000
        public void setTop(String top) {
            // Traces: "3" gives 3, "G7" gives 7 + 100000 = 100007, and a two-digit "12" without a
            // G also takes the long branch, giving 100012.
            this.top = top.length() == 1 ? Integer.parseInt(top) : (Integer.parseInt(top.replace("G","")) + 100000);
        }

        /**
         * The int overloads store the value as given, with no offset.
         */
        public void setTop(int top) {
            this.top = top;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left.length() == 1 ? Integer.parseInt(left) : (Integer.parseInt(left.replace("G","")) + 100000);
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom.length() == 1 ? Integer.parseInt(bottom) : (Integer.parseInt(bottom.replace("G","")) + 100000);
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public int getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right.length() == 1 ? Integer.parseInt(right) : (Integer.parseInt(right.replace("G","")) + 100000);
        }

        public void setRight(int right) {
            this.right = right;
        }
    }

    public static class GridMargins {
        int left;
        int right;
        int top;
        int bottom;
        int columns;
        int rows;

        /**
         * Left and right take the margin rounded to the nearest int; columns and rows stay 0 until
         * their setters run.
         */
        public GridMargins(float width, float height, float margin) {
            left = Math.round(margin);
            right = Math.round(margin);
            // Height freed when the content is scaled down to keep its aspect ratio, split top and bottom
            float height_ = height - (((width - 2.0f * margin) * height) / width);
            top = Math.round(height_ / 2.0f);
            // Each half is rounded on its own, so an odd total such as 51 gives 25.5, rounded to
            // 26 for both top and bottom, one more than was freed.
            bottom = Math.round(height_ / 2.0f);
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public int getColumns() {
            return columns;
        }

        public void setColumns(int columns) {
            this.columns = columns;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }
    }

    public static class Padding {
        int left;
        int top;
        int right;
        int bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }
    }

    public static class ViewElement {
        String name;
        int resId;
        ImageLayer layer;
        int id;
        int order;
        ViewType viewType;
        ViewElement parent;
        String tag;

        /**
         * Only resId and viewType are set; id stays 0, and tag and parent stay null.
         */
        public ViewElement(int resId) {
            this.viewType = ViewType.IMAGE_VIEW;
            this.resId = resId;
        }

        /**
         * Only this constructor sets parent, so elements built by the other two return null from
         * getParent. For example, "img3" is stored as 10000003.
         */
        public ViewElement(String elementId, int order, String tag, ViewElement parent) {
            this.viewType = ViewType.FRAME_LAYOUT;
            // Ids arrive as "img<n>" and are stored as n + 10000000
            this.id = Integer.parseInt(elementId.replace("img","")) + 10000000;
            this.order = order;
            this.tag = tag;
            this.parent = parent;
        }

        /**
         * Same id mapping as the frame constructor; if what remains after removing "img" is not a
         * number, Integer.parseInt throws NumberFormatException.
         */
        public ViewElement(String elementId, int order, String tag, int resId) {
            this.viewType = ViewType.IMAGE_VIEW;
            this.id = Integer.parseInt(elementId.replace("img","")) + 10000000;
            this.order = order;
            this.tag = tag;
            this.resId = resId;
        }

        public ViewElement getParent() {
            return parent;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getId() { return id; }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public int getOrder() {
            return order;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public int getResId() {
            return resId;
        }
    }
}
