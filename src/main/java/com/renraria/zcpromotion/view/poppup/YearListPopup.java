/*
 * Popup attached to an anchor view that lists TextBean entries and reports the content text of the
 * tapped entry. The caller's list is kept as given and used by the adapter built in onCreate. Each
 * tap moves the isSelect flag from the previously selected entry to the tapped one.
 */
package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.TextBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.OnSelectListener;
import unnamed.TextAdapter;

public class YearListPopup extends AttachPopupView {

    public RecyclerView recyclerView;

    public TextAdapter adapter;

    public Context context;

    public OnSelectListener selectListener;

    public List<TextBean> dataList;
    // 当前选中的位置
    public int selectedPosition = 0;

    public YearListPopup(Context context, List<TextBean> dataList) {
        super(context);
        this.context = context;
        // The list reference is stored as is, so the isSelect flags set by taps change the
        // caller's own objects.
        this.dataList = dataList;
    }

    public final void initView() {
        // 初始化界面
        recyclerView = findViewById(R.id.recycler_view);

        adapter = new TextAdapter(dataList, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener receives the entry's content, not its position.
                if (selectListener != null)
                    selectListener.onSelect(dataList.get(position).content);

                // selectedPosition starts at 0, so the first tap clears item 0's flag, and the
                // list must not be empty.
                dataList.get(selectedPosition).isSelect = false;
                selectedPosition = position;
                dataList.get(selectedPosition).isSelect = true;
                // Redrawing the whole list updates both rows whose flag changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The views and adapter are built only after super.onCreate().
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.check_year_list_view;
    }

    public void setOnSelectClickListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
