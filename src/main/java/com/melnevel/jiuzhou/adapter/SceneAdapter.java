/*
 * Fills the shared name grid with scene entries and labels each cell with the entry's name field.
 */
package com.melnevel.jiuzhou.adapter;

import android.content.Context;

import com.melnevel.jiuzhou.entity.SceneVo;

import java.util.List;

public class SceneAdapter extends NameGridAdapter<SceneVo.DataEntity> {

    public SceneAdapter(Context context, List<SceneVo.DataEntity> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(SceneVo.DataEntity item) {
        return item.name;
    }
}
