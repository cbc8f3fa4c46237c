/*
 * Feeds a list widget one row per projection device and shows each device's friendly name.
 * Recycled rows are reused through a view holder stored in the view's tag.
 */
package com.renraria.zcpromotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bokecc.projection.ProjectionDevice;
import com.renraria.zcpromotion.R;

import java.util.List;

/**
 * binds each ProjectionDevice in datas to one device-name row. The list is held by reference, not
 * copied, so later changes to it show on the next redraw.
 */
public class DeviceAdapter extends BaseAdapter {

    public LayoutInflater layoutInflater;
    public List<ProjectionDevice> datas;

    public DeviceAdapter(Context context, List<ProjectionDevice> devices) {
        datas = devices;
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
        DeviceViewHolder deviceViewHolder;
        if (convertView == null) {
            // With a null parent, the root layout parameters from the row XML are not applied
            // against the list. The holder goes into the tag so recycled rows skip the
            // findViewById lookup.
            convertView = layoutInflater.inflate(R.layout.item_device, null);
            deviceViewHolder = new DeviceViewHolder();
            deviceViewHolder.deviceName = convertView.findViewById(R.id.tv_device_name);
            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (DeviceViewHolder) convertView.getTag();
        }
        ProjectionDevice projectionDevice = datas.get(position);
        // A null entry leaves the row untouched, so a recycled view keeps the name of whichever
        // device it showed before.
        if (projectionDevice != null) {
            deviceViewHolder.deviceName.setText(projectionDevice.getDevice().getDetails().getFriendlyName());
        }
        return convertView;
    }

    /**
     * Caches the name TextView of one inflated row so rebinding needs no lookup.
     */
    public class DeviceViewHolder {
        public TextView deviceName;
    }
}
