/*
 * Groups four lists of local models (Diary, Category, Tag and RecordModel) with five numeric
 * values. The lists are null, not empty, until assigned. toString prints every field but places st
 * ahead of stp, ct and s.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.data.local.Tag;

import java.util.List;

@Keep
public class DS {
    public List<Diary> udl;
    public List<Category> ucl;
    public List<Tag> utl;
    public List<RecordModel> uml;
    public int stp;
    public int ct;
    public int s;
    public long st;
    public long sto;

    @Override public String toString() {
        return "DS{" + "udl=" + udl
            + ", ucl=" + ucl
            + ", utl=" + utl
            + ", uml=" + uml
            + ", st=" + st
            + ", stp=" + stp
            + ", ct=" + ct
            + ", s=" + s
            + ", sto=" + sto
            + '}';
    }
}
