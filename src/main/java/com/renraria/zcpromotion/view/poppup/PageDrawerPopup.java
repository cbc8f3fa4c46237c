/*
 * Side drawer that lists TextBean entries, marks the tapped one as selected and reports its
 * position. The list exists from construction, but the views, adapter and click handling are built
 * only in onCreate, and setData refills that same list for the adapter. A tap notifies the
 * listener before the selection flags change, and then the whole list is redrawn.
 */
package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.DrawerPopupView;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.OnPosClickListener;
import unnamed.TextAdapter;

/**
 * 页面侧滑弹窗
 */
public class PageDrawerPopup extends DrawerPopupView {

    public ImageView closeView;
    public RecyclerView recyclerView;
    public TextAdapter adapter;
    public List<TextBean> dataList;
    public OnPosClickListener selectListener;
    public Context context;
    public int selectedPosition;

    public PageDrawerPopup(Context context) {
        super(context);
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * The views and adapter are built only after super.onCreate().
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    /**
     * 设置数据并刷新
     */
    public void setData(List<TextBean> dataList) {
        // The adapter is created in initViews(), so this must not be called before onCreate() has run.
        // selectedPosition is not reset here and must stay within the new list's size.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectClickListener(OnPosClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        closeView = findViewById(R.id.close_view);

        // The close icon only dismisses the drawer; no listener is told.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageDrawerPopup.this.dismiss();
            }
        });

        adapter = new TextAdapter(dataList, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener hears the position before the isSelect flags are updated.
                if (selectListener != null) {
                    selectListener.onPosClick(position);
                }

                // selectedPosition is not assigned before the first tap, so it holds the int
                // default 0, and the first tap clears item 0's flag. The stored index must still
                // be valid in the current list.
                if (selectedPosition != -1)
                    dataList.get(selectedPosition).isSelect = false;

                selectedPosition = position;
                dataList.get(selectedPosition).isSelect = true;
                // A full refresh redraws both the previously selected row and the newly selected
                // row.
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.page_drawer_popup;
    }

}
