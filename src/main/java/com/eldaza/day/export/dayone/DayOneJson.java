/*
 * Top-level Day One export document; DayOneImporter iterates the entries Gson fills in.
 */
package com.eldaza.day.export.dayone;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Description: dayone 导入描述
 */
@Keep
public class DayOneJson {
    public List<DayOneEntry> entries;
}
