/*
 * Holds one chart bar's title, display label and numeric value.
 */
package app.yearpage;

public class BarItem {
  public String title;
  public String label;
  public long value;
}
