/*
 * Base adapter that draws any list of items as centred white text cells. Subclasses only supply
 * the string to show for each item, through nameOf.
 */
package com.melnevel.jiuzhou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.jiuzhou.util.UiUtils;

import java.util.List;

/**
 * Grid of the items' names, one cell each. The list is the caller's own and is read as it is at
 * each notifyDataSetChanged.
 */
public abstract class NameGridAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;

    public NameGridAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract String nameOf(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes whenever the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the style it got when it was created, and only its text is
        // replaced below.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            // 80 dp is converted to pixels for the screen density, for example 80 × 2.0 + 0.5
            // gives 160 px.
            tv.setMinHeight(UiUtils.dpTopx(80));
        }
        tv.setText(nameOf(getItem(position)));
        return tv;
    }
}
