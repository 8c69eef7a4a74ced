/*
 * Text payload of a Content item; @Keep preserves the field name.
 */
package com.eldaza.day.export.diarydata;

import androidx.annotation.Keep;

@Keep
public class TextInfo {
    public String text;
}
