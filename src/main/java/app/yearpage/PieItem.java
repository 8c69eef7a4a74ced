/*
 * Holds plain mutable fields with no checks; users fill and read them directly.
 */
package app.yearpage;

/**
 * Holds one pie slice: its label text, colour, and value.
 */
public class PieItem {
  public String label;
  public int color;
  public long value;
}
