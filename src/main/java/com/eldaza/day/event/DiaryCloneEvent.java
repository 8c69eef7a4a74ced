/*
 * Holds whatever Diary it is given; any copying happens at the sender, not here.
 */
package com.eldaza.day.event;

import com.eldaza.day.data.local.Diary;

/**
 * Carries a copy of a diary chosen in a list (e.g. for delete).
 */
public class DiaryCloneEvent {

    public Diary diary;

    public DiaryCloneEvent(Diary diary) {
        this.diary = diary;
    }
}
