/*
 * Holds one board element's grid column and row, its element type code and extra value, plus an
 * optional sprite; toString writes it as a space-separated key=value record.
 */
package com.sydarex.bombercat;

public class MapCell {
    sprite.Actor sprite;
    private int column, row, elementType, extra;

    /**
     * Column and row -1 with type 0 mark an unplaced, empty cell.
     */
    MapCell() {
        column = -1;
        row = -1;
        elementType = 0x0;
        extra = 0;
    }

    @Override
    public String toString() {
        // An empty type yields an empty string, so such cells add nothing to a joined dump.
        if (elementType == 0) {
            return "";
        }
        StringBuffer buff = new StringBuffer(128);
        buff.append("element"); buff.append(" ");
        buff.append("x"); buff.append("="); buff.append(column); buff.append(" ");
        buff.append("y"); buff.append("="); buff.append(row); buff.append(" ");
        buff.append("et"); buff.append("="); buff.append(elementType); buff.append(" ");
        // Extra is written only when nonzero: MapCell(3, 5, 7, 0) gives "element x=3 y=5 et=7 "
        // with a trailing space.
        if (extra != 0) {
            buff.append("en"); buff.append("="); buff.append(extra); buff.append(" ");
        }
        return buff.toString();
    }

    MapCell(int x, int y, int elementType, int extra) {
        column = x;
        row = y;
        this.elementType = elementType;
        this.extra = extra;
    }

    int getExtra() {
        return extra;
    }

    int getElementType() {
        return elementType;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    boolean isElementType54() {
        return 0x36 == elementType;
    }

    void setExtra(int extra) {
        this.extra = extra;
    }

    void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setColumn(int x) {
        this.column = x;
    }

    public void setRow(int y) {
        this.row = y;
    }
}
