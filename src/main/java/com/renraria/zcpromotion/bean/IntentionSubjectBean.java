package com.renraria.zcpromotion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * an intention (exam) with its subjects in childs; isSelect marks the one picked in a list and is
 * set on this side only.
 */
public class IntentionSubjectBean {

    public int id;
    public String name;
    public String shortName;
    public boolean isSelect;
    public List<ChildsBean> childs;

    /**
     * one subject; passed to screens and fragments as a Parcelable.
     */
    public static class ChildsBean implements Parcelable {

        public int id;
        public String name;
        public boolean isSelect;

        public ChildsBean() {

        }

        /**
         * read order matches writeToParcel: id, name, then isSelect as an int.
         */
        public ChildsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            isSelect = in.readInt() != 0;
        }

        public static final Creator<ChildsBean> CREATOR = new Creator<ChildsBean>() {
            @Override
            public ChildsBean createFromParcel(Parcel in) {
                return new ChildsBean(in);
            }

            @Override
            public ChildsBean[] newArray(int size) {
                return new ChildsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(isSelect ? 1 : 0);
        }
    }
}
