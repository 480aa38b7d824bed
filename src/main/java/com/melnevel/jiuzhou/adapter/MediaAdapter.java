/*
 * Fills the shared name grid with media entries and labels each cell with the entry's name field.
 */
package com.melnevel.jiuzhou.adapter;

import android.content.Context;

import com.melnevel.jiuzhou.entity.MediaVo;

import java.util.List;

public class MediaAdapter extends NameGridAdapter<MediaVo.DataEntity> {

    public MediaAdapter(Context context, List<MediaVo.DataEntity> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(MediaVo.DataEntity item) {
        return item.name;
    }
}
