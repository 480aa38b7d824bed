/*
 * Each time the fragment becomes visible, setUserVisibleHint calls the subclass's networkLoading.
 * Subclasses use the two flags to skip loading before their views exist or after a load has
 * started.
 */
package com.melnevel.jiuzhou.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseViewPagerFragment extends Fragment {
    protected boolean isPrepared;   //控件初始化是否准备就绪
    protected boolean isNetwordLoading;    //网络初始化是否正在加载

    /**
     * Fragment对用户可见时触发网络加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            networkLoading();
        }
    }


    /**
     * 网络请求的快捷调用
     * 为了简化业务代码
     */
    public abstract void networkLoading();
}
