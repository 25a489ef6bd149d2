/*
 * Plain holder for one glyph or bitmap: its text, the caller's index, pixel width and height, and
 * a [height][width][1] grid of dot values.
 */
package cn.renreria.service;

public class DotFont {

    public String text;
    public int index;
    public int width;
    public int height;
    public int align;
    /** 像素值 [高][宽][1] */
    public int[][][] colors;

    @Override
    public String toString() {
        return "DotFont{" +
                "text='" + text + '\'' +
                ", index=" + index +
                ", width=" + width +
                ", height=" + height +
                ", align=" + align +
                '}';
    }
}
