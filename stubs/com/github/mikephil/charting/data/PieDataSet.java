// Stand-in for MPAndroidChart's PieDataSet (not served here), written from the app's callers:
// slices with their spacing, the shift of a selected slice and the lines to outside labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private float sliceSpace;
    private float selectionShift = Utils.convertDpToPixel(18f);
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private int valueLineColor = 0xff000000;
    private float valueLineWidth = 1f;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float space) {
        // Not clamped here, unlike MPAndroidChart, which keeps the gap within 0 to 20 dp before
        // converting it.
        sliceSpace = Utils.convertDpToPixel(space);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shift) {
        selectionShift = Utils.convertDpToPixel(shift);
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Where the label line starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    /** Length of the line's outward part, as a share of the radius. */
    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    /** Length of the line's sideways part, as a share of the radius. */
    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    /** Line width in dp. */
    public void setValueLineWidth(float width) {
        valueLineWidth = width;
    }

    public float getValueLineWidth() {
        return Utils.convertDpToPixel(valueLineWidth);
    }

    public void setValueLineVariableLength(boolean variable) {
        // Lines here always take the lengths set above.
    }

    /** Where the entry labels are drawn. */
    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    /** Where the values are drawn. */
    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }
}
