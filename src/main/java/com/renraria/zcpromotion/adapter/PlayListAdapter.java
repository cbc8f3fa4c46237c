/*
 * Fills a video play list with rows showing a cover, a title and a duration. Each row's select
 * icon (visible or gone, ticked or not) comes from flags on HuodeVideoInfo, and the title turns
 * orange for the entry flagged as selected. Rows are recycled through a view holder kept in the
 * view's tag, so getView looks up the four child views only once per inflated row.
 */
package com.renraria.zcpromotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.HuodeVideoInfo;

import java.util.List;

import unnamed.ImageLoaderManager;

public class PlayListAdapter extends BaseAdapter {
    public List<HuodeVideoInfo> datas;
    public LayoutInflater layoutInflater;
    /**
     * Kept for the image loader call and for resolving color resources on every bind.
     */
    public Context context;

    public PlayListAdapter(Context context, List<HuodeVideoInfo> videos) {
        this.context = context;
        datas = videos;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayListViewHolder playListViewHolder;
        // On first use of a row, inflate it and look up all four views; later calls reuse them
        // through getTag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_play_list, null);
            playListViewHolder = new PlayListViewHolder();
            playListViewHolder.coverImage = convertView.findViewById(R.id.iv_play_cover);
            playListViewHolder.selectButton = convertView.findViewById(R.id.iv_pl_select);
            playListViewHolder.titleText = convertView.findViewById(R.id.tv_play_title);
            playListViewHolder.timeText = convertView.findViewById(R.id.tv_play_time);
            convertView.setTag(playListViewHolder);
        } else {
            playListViewHolder = (PlayListViewHolder) convertView.getTag();
        }
        HuodeVideoInfo huodeVideoInfo = datas.get(position);
        // A null entry resets nothing, so a recycled row keeps the previous video's cover, texts
        // and icon states.
        if (huodeVideoInfo != null) {
            // The cover is requested again on every bind, including rebinds of recycled rows.
            ImageLoaderManager.getInstance().loadImage(context, huodeVideoInfo.getVideoCover(), playListViewHolder.coverImage);
            playListViewHolder.titleText.setText(huodeVideoInfo.getVideoTitle());
            playListViewHolder.timeText.setText(huodeVideoInfo.getVideoTime());
            // Both branches set visibility explicitly because a recycled row carries whatever the
            // last item left. Visibility and icon are set independently, so a hidden button still
            // gets its icon updated.
            if (huodeVideoInfo.isShowSelectButton()) {
                playListViewHolder.selectButton.setVisibility(View.VISIBLE);
            } else {
                playListViewHolder.selectButton.setVisibility(View.GONE);
            }
            if (huodeVideoInfo.isSelectedDownload()) {
                playListViewHolder.selectButton.setImageResource(R.drawable.icon_yellow_true_sel);
            } else {
                playListViewHolder.selectButton.setImageResource(R.drawable.icon_set_push_disable);
            }
            // The two colors come from different resource classes: orange from a library's R and
            // black from the app's own R.
            if(huodeVideoInfo.isSelected()){
                playListViewHolder.titleText.setTextColor(context.getResources().getColor(com.bokecc.common.R.color.orange));
            }else{
                playListViewHolder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

        return convertView;
    }

    public class PlayListViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public ImageView selectButton;
        public TextView timeText;
    }
}
