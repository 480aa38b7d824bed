package com.melnevel.jiuzhou.view.draggridview.framework;

/**
* item拖动排序自定义回调，当item需要重新排序时，
* 实现此接口的类可以根据自己实际业务逻辑来调整被拖动
* 的item与目标item之间的关系
*/
public interface DragGridBaseAdapter {
    /**
     * 重新排列数据
     *
     * @param oldPosition
     * @param newPosition
     */
    public void reorderItems(int oldPosition, int newPosition);
    /**
     * 设置某个item隐藏
     *
     * @param hidePosition
     */
    public void setHideItem(int hidePosition);
}
