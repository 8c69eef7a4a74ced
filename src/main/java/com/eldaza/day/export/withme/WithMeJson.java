/*
 * Top-level Gson shape of a WithMe data file: the entries under nodes.
 */
package com.eldaza.day.export.withme;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WithMeJson {

    public List<WithMeEntity> nodes;
}
