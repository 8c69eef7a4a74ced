/*
 * Holds one image rename pair: the file name an image had in the source folder and the name its
 * copy was given, built either through the no-argument constructor and setters or through the
 * two-argument constructor.
 */
package com.eldaza.day.export.lifenote;

import androidx.annotation.Keep;

@Keep
public class LifeImageConverter {
    private String srcName;
    private String targetName;

    public LifeImageConverter() {
    }

    public LifeImageConverter(String srcName, String targetName){
        this.srcName = srcName;
        this.targetName = targetName;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
