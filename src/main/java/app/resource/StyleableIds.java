/*
 * Holds seven integer arrays and five small integer constants, all final and set once in the
 * static initializer. Every array lists its values in ascending order. attrsFourth and attrsFifth
 * share 16842755 and 16842961, and attrsFirst and attrsSeventh share 16843173.
 */
package app.resource;

public final class StyleableIds {
  public static final int[] attrsFifth;

  public static final int[] attrsFirst;

  public static final int[] attrsFourth;

  public static final int[] attrsSecond;

  public static final int[] attrsSeventh;

  public static final int[] attrsSixth;

  public static final int[] attrsThird;

  public static final int flagOne;

  public static final int flagZero;

  public static final int indexOne;

  public static final int indexTwo;

  public static final int indexZero;

  static {
    // indexZero through indexTwo are 0, 1 and 2; every array has at least two entries, but index 2
    // is in range only for arrays with three or more, so it fails on attrsFifth and attrsSeventh.
    indexZero = 0;
    indexOne = 1;
    indexTwo = 2;
    flagZero = 0;
    flagOne = 1;
    // The array references are final, but the elements can still be reassigned by any caller.
    attrsFirst = new int[]{
      16843173,
      16843551,
      2130968634
    };
    attrsSecond = new int[]{
      2130969048,
      2130969049,
      2130969050,
      2130969051,
      2130969052,
      2130969053,
      2130969054
    };
    attrsThird = new int[]{
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969046,
      2130969055,
      2130969056,
      2130969057,
      2130969854
    };
    attrsFourth = new int[]{
      16842755,
      16842960,
      16842961
    };
    attrsFifth = new int[]{
      16842755,
      16842961
    };
    attrsSixth = new int[]{
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
    };
    attrsSeventh = new int[]{
      16843173,
      16844052
    };
  }
}
