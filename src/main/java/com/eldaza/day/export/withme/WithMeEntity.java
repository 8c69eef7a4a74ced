/*
 * Gson target for one WithMe entry: its date and time strings and its ordered content blocks.
 */
package com.eldaza.day.export.withme;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WithMeEntity {


    public String dateStr;

    public String timeStr;

    public List<Block> blocks;

    @Keep
    class Block {

        public String type;

        public String content;

    }

}
