/*
 * Drop-down popup that shows items in a two-column grid and reports a tapped item's position to a
 * selection listener. initView, run from the constructor, builds the list, the adapter over it and
 * the click handling. setData later refills that same list and refreshes the adapter.
 */
package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.renraria.zcpromotion.R;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.GridAdapter;
import unnamed.GridSpacingItemDecoration;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.OnSelectListener;

/**
 * 功能弹窗类
 */

public class CustomGridPopup<T> extends PartShadowPopupView {

    public RecyclerView recyclerView;
    public GridAdapter adapter;
    public List<T> dataList;
    public OnSelectListener selectListener;
    public Context context;

    public CustomGridPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        recyclerView = findViewById(R.id.recycler_view);

        dataList = new ArrayList<>();

        adapter = new GridAdapter(dataList, getContext());

        // Two columns, and the spacing decoration is given the same span count of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 15, 15));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the position is forwarded; if no listener is set, taps do nothing.
                if (selectListener != null) {
                    selectListener.onSelect(position);
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_grid_view;
    }

    /**
     * 设置数据并刷新
     */
    public void setData(List<T> dataList) {
        // The list instance given to the adapter is cleared and refilled rather than replaced.
        // Passing this popup's own dataList would leave it empty, and a null list throws on
        // addAll.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectClickListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
