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
import com.melnevel.jiuzhou.adapter.SceneAdapter;
import com.melnevel.jiuzhou.entity.SceneVo;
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

public class SceneFragment extends BaseViewPagerFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.iv_no_more)
    ImageView ivNoMore;

    private MyPtrHandler ptrHandler;
    private MyPtrUIHandler ptrUIHandler;
    private StoreHouseHeader header;


    private final int LOSE = 5;

    private SceneAdapter adapter;

    /**
     * Only the requestItems callbacks change this list after construction; until the first
     * response the grid is empty.
     */
    private List<SceneVo.DataEntity> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment's view can be rebuilt, so both flags start false again before the last step
        // of this method runs networkLoading.
        isPrepared = false;
        isNetwordLoading = false;
        View view = UiUtils.inflate(R.layout.fragment_wait_payment);
        ButterKnife.bind(this, view);

        header = new StoreHouseHeader(getActivity());
        header.setPadding(0, UiUtils.dpTopx(5), 0, UiUtils.dpTopx(5));
        header.initWithString(getString(R.string.loading));
        header.setTextColor(Color.parseColor("#ffffff"));
        // Once refreshComplete is called, the header needs 1000 ms to slide shut.
        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setHeaderView(header);
        // StoreHouseHeader is itself a PtrUIHandler, so adding it lets its text animation follow
        // the drag.
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrHandler = new MyPtrHandler();
        ptrFrameLayout.setPtrHandler(ptrHandler);
        ptrUIHandler = new MyPtrUIHandler();
        adapter = new SceneAdapter(getActivity(), items);
        DisplayMetrics outmetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outmetrics);
        // 40 dp comes off the screen width, integer division by a cell width chosen from
        // Consts.SIZE floors the result, and one column is dropped. For example, a 1300 px
        // remainder with dpTopx(130) = 390 gives 1300 / 390 = 3, so 2 columns.
        int width = outmetrics.widthPixels - UiUtils.dpTopx(40);

        if (Consts.SIZE.equals("big")) {
            gridView.setNumColumns(width / UiUtils.dpTopx(130) - 1);
        } else if (Consts.SIZE.equals("mini")) {
            gridView.setNumColumns(width / UiUtils.dpTopx(90) - 1);
        } else {
            gridView.setNumColumns(width / UiUtils.dpTopx(110) - 1);
        }


        gridView.setAdapter(adapter);

        // Set only after the grid, adapter and handlers exist, so a pull never reaches unbound
        // views.
        isPrepared = true;
        networkLoading();
        gridView.setOnItemClickListener(this);
        return view;
    }

    // 自动刷新数据
    private void autoPullToRefresh() {
        // The pull is scheduled 100 ms later on the frame rather than started inside onCreateView;
        // autoRefresh(false) animates the header open and leads into onRefreshBegin, just as a
        // finger pull does.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(false);
            }
        }, 100);
    }


    /**
     * Issues an asynchronous GET for the scene list; the view work happens only in the callbacks
     * below.
     */
    private void requestItems() {

        // okgo
        OkGo
                .get(Consts.SERVICE_URI + "/sceneList")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The parsed data entries replace the old contents in the list object
                        // handed to the adapter, so a refresh never stacks onto earlier rows.
                        SceneVo vo = GsonUtils.getInstance().fromJson(s, SceneVo.class);
                        items.clear();
                        items.addAll(vo.data);
                        adapter.notifyDataSetChanged();
                        if (items.size() != 0){
                            ivNoMore.setVisibility(View.INVISIBLE);
                        }else {
                            ivNoMore.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request empties the grid and shows the empty image instead of
                        // keeping old scenes.
                        items.clear();
                        adapter.notifyDataSetChanged();
                        ivNoMore.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        // Runs after either onSuccess or onError, so the header collapses however
                        // the request ends.
                        super.onAfter(s, e);
                        ptrFrameLayout.refreshComplete();
                        // Because the UI handler is registered only here, its caption change
                        // applies only after a request has finished.
                        ptrFrameLayout.addPtrUIHandler(ptrUIHandler);
                    }
                });
    }


    /**
     * 下拉刷新事件HANDLER
     */
    private class MyPtrHandler implements PtrHandler {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Permits a pull only when the grid is scrolled to its top; otherwise the drag scrolls
            // the grid.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Setting the flag before the request keeps networkLoading from queuing another
            // automatic pull; only onCreateView sets it back to false in this class.
            isNetwordLoading = true;
            requestItems();
        }
    }

    /**
     * 下拉刷新UI HANDLER
     */
    private class MyPtrUIHandler implements PtrUIHandler {

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            // On each reset the header text becomes the refreshing string for the next pull.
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


    @Override
    public void networkLoading() {
        // Needs a built view, a fragment the user can see, and no pull started since the view was
        // made.
        if (isPrepared && getUserVisibleHint() && !isNetwordLoading) {
            autoPullToRefresh();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logs the tapped position, then fires a GET with no callback, so the server's reply to
        // the play request is ignored.
        System.err.println("item : " + position);
        // position indexes items, the same list the adapter shows.
        OkGo.get(Consts.SERVICE_URI + "/action/playScene/" + items.get(position).id).execute(null);
    }
}
