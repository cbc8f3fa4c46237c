/*
 * Holds one banner's content text and link URL and passes them as a Parcelable.
 */
package com.renraria.zcpromotion.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBannerBean  implements Parcelable {

    public String content;
    public String url;

    /**
     * Reads content and then url, the same order writeToParcel writes them; swapping either side
     * would put the link into content.
     */
    public HomeBannerBean(Parcel in) {
        content = in.readString();
        url = in.readString();
    }

    public static final Creator<HomeBannerBean> CREATOR = new Creator<HomeBannerBean>() {
        @Override
        public HomeBannerBean createFromParcel(Parcel in) {
            return new HomeBannerBean(in);
        }

        @Override
        public HomeBannerBean[] newArray(int size) {
            return new HomeBannerBean[size];
        }
    };

    /**
     * No-argument constructor; both fields stay null until assigned.
     */
    public HomeBannerBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(url);
    }
}
