/*
 * Gson-mapped item pairing a numeric type with a TextInfo payload.
 */
package com.eldaza.day.export.diarydata;

import androidx.annotation.Keep;

@Keep
public class Content {
    public int type;
    public TextInfo textInfo;
}
