/*
 * Carries one advert (a title, two image URLs, a link, a flag int and a start/end time window) and
 * can be passed between components as a Parcelable.
 */
package com.renraria.zcpromotion.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertBean implements Parcelable {

    public int todayOrNext;
    public long endDate;
    public String imageUrl;
    public String title;
    public String xImageUrl;
    public String url;
    public long startDate;


    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, a long, four strings,
     * then a long. Changing one side without the other shifts every later field.
     */
    public AdvertBean(Parcel in) {
        todayOrNext = in.readInt();
        endDate = in.readLong();
        imageUrl = in.readString();
        title = in.readString();
        xImageUrl = in.readString();
        url = in.readString();
        startDate = in.readLong();
    }

    public static final Creator<AdvertBean> CREATOR = new Creator<AdvertBean>() {
        @Override
        public AdvertBean createFromParcel(Parcel in) {
            return new AdvertBean(in);
        }

        @Override
        public AdvertBean[] newArray(int size) {
            return new AdvertBean[size];
        }
    };

    /**
     * No-argument constructor; every field keeps its default until assigned.
     */
    public AdvertBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayOrNext);
        dest.writeLong(endDate);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(xImageUrl);
        dest.writeString(url);
        dest.writeLong(startDate);
    }
}
