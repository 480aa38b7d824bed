/*
 * Shows the server's effect list as a grid with pull-to-refresh, and plays an effect when a cell
 * is tapped. onCreateView builds the header, grid and adapter, marks the page prepared and calls
 * networkLoading. Like a visibility change, that call starts an automatic pull only if the page is
 * prepared, visible and not yet loading. A pull runs onRefreshBegin, which fetches
 * /effectSceneList. The reply replaces items in place, the empty-state image follows the list
 * size, and onAfter closes the header.
 */
package com.melnevel.jiuzhou.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melnevel.jiuzhou.R;
import com.melnevel.jiuzhou.adapter.EffectAdapter;
import com.melnevel.jiuzhou.entity.EffectVo;
import com.melnevel.jiuzhou.global.Consts;
import com.melnevel.jiuzhou.util.GsonUtils;
import com.melnevel.jiuzhou.util.UiUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EffiectFragment extends BaseViewPagerFragment implements AdapterView.OnItemClickListener {
    private final int LOSE = 5;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.iv_no_more)
    ImageView ivNoMore;
    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    private StoreHouseHeader header;
    private MyPtrHandler ptrHandler;
    private MyPtrUIHandler ptrUIHandler;
    private EffectAdapter adapter;

    private List<EffectVo.DataEntity> items = new ArrayList<>();     //为了刷新数据方便定义在此

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both flags reset whenever the view is rebuilt. isNetwordLoading is set only in
        // onRefreshBegin, so after the first refresh a visibility change no longer auto-refreshes;
        // pulls still do.
        isPrepared = false;
        isNetwordLoading = false;
        //布局和控件的初始化,视图的绑定
        View view = UiUtils.inflate(R.layout.fragment_wait_payment);
        ButterKnife.bind(this, view);
        //下拉刷新的头布局
        header = new StoreHouseHeader(getActivity());
        header.setPadding(0, UiUtils.dpTopx(5), 0, UiUtils.dpTopx(5));
        // The header shows the loading string until ptrUIHandler is attached after the first
        // request.
        header.initWithString(getString(R.string.loading));
        header.setTextColor(Color.parseColor("#ffffff"));

        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        // Keeps a sideways swipe, such as one between pager pages, from being taken as a pull.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        //下拉刷新的监听处理类
        ptrHandler = new MyPtrHandler();
        ptrFrameLayout.setPtrHandler(ptrHandler);
        //下拉刷新的View状态的接口处理类
        ptrUIHandler = new MyPtrUIHandler();

        // The adapter is given items. The list is cleared and refilled in place, never
        // reassigned, so notifyDataSetChanged sees the new items.
        adapter = new EffectAdapter(getActivity(), items);
        //返回一个DisplayMetrics对象,对象描述了关于显示的一般信息,如屏幕的分辨率大小等
        DisplayMetrics outmetrics = new DisplayMetrics();
        //给outmetrics对象赋值
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outmetrics);
        // The column count is the usable width divided by the cell size for Consts.SIZE, rounded
        // down, minus one. For example, 960 / 330 = 2, minus 1 gives 1 column. A width under twice
        // the cell size gives 0 or less.
        int widthPixels = outmetrics.widthPixels - UiUtils.dpTopx(40);
        if (Consts.SIZE.equals("big"))
            gridView.setNumColumns((widthPixels / UiUtils.dpTopx(130)) - 1);
        else if (Consts.SIZE.equals("mini"))
            gridView.setNumColumns((widthPixels / UiUtils.dpTopx(90)) - 1);
        else
            gridView.setNumColumns((widthPixels / UiUtils.dpTopx(110)) - 1);

        gridView.setAdapter(adapter);

        isPrepared = true;

        // Covers a page that is already visible when its view is created, since setUserVisibleHint
        // may have fired while isPrepared was still false.
        networkLoading();

        gridView.setOnItemClickListener(this);

        return view;
    }

    /**
     * 进来的时候自动刷新,懒加载
     */
    private void autoPullToRefresh() {
        //postDelayed(Runnable,毫秒值),用于延时执行Runnable中的run方法
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread 100 ms after onCreateView has returned. The frame then
                // calls onRefreshBegin, as it does for a manual pull.
                ptrFrameLayout.autoRefresh(false);
            }
        }, 100);
    }

    /**
     * 抽取请求loading的方法
     */
    private void requestItems() {
        // The URL is read from Consts on every pull, so a server changed in ConsoleFragment is
        // used on the next refresh.
        OkGo.get(Consts.SERVICE_URI + "/effectSceneList").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                EffectVo effectVo = GsonUtils.getInstance().fromJson(s, EffectVo.class);
                items.clear();
                items.addAll(effectVo.data);
                adapter.notifyDataSetChanged();
                // ivNoMore is hidden when the reply has entries and shown when it has none.
                if (items.size() != 0)
                    ivNoMore.setVisibility(View.INVISIBLE);
                else
                    ivNoMore.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                // The header closes here after either success or error. ptrUIHandler is attached
                // after each request, and from then on onUIReset changes the header text.
                super.onAfter(s, e);
                //刷新完毕
                ptrFrameLayout.refreshComplete();
                //再次设置Ui接口
                ptrFrameLayout.addPtrUIHandler(ptrUIHandler);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request empties the grid and shows the empty-state image instead of
                // keeping old entries.
                items.clear();
                adapter.notifyDataSetChanged();
                ivNoMore.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void networkLoading() {
        if (isPrepared && getUserVisibleHint() && !isNetwordLoading) {
            autoPullToRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.err.println("item : " + position);
        // Fire-and-forget request with no callback. The position indexes items, the same list
        // the grid shows.
        OkGo.get(Consts.SERVICE_URI + "/action/playAnim/" + items.get(position).id).execute(null);
    }

    /**
     * 下拉刷新的监听接口处理
     */
    private class MyPtrHandler implements PtrHandler {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Marks a load as started, which stops networkLoading from triggering further
            // automatic refreshes.
            isNetwordLoading = true;
            //请求网络数据
            requestItems();
        }
    }

    /**
     * 下拉刷新之后的View状态数据处理接口
     */
    private class MyPtrUIHandler implements PtrUIHandler {

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            // Runs only once ptrUIHandler has been attached in onAfter, so only later pulls show
            // the refreshing text.
            header.initWithString(getString(R.string.refreshing));
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {

        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        }
    }
}
