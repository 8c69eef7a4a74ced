/*
 * Holds one public string, objectId, which is null until assigned.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class OU {
    public String objectId;
}
