/*
 * Fills the shared name grid with effect entries and labels each cell with the entry's name field.
 */
package com.melnevel.jiuzhou.adapter;

import android.content.Context;

import com.melnevel.jiuzhou.entity.EffectVo;

import java.util.List;

public class EffectAdapter extends NameGridAdapter<EffectVo.DataEntity> {

    public EffectAdapter(Context context, List<EffectVo.DataEntity> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(EffectVo.DataEntity item) {
        return item.name;
    }
}
