/*
 * Describes one home-page video entry with a viewer count, video and teacher text fields, and two
 * ids, and can be passed as a Parcelable. All fourteen fields are written and read in one shared
 * order.
 */
package com.renraria.zcpromotion.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeAuditionBean implements Parcelable {

    public int viewers;
    public String vedioUrl;
    public String teacherName;
    public String vedioDetails;
    public String vedioEnclosure;
    public String defaultMediaImage;
    public String vedioName;
    public String teacherIntroduce;
    public String intentionName;
    public String ccId;
    public int id;
    public int media_id;
    /**
     * teacher_name and teacherName are separate fields, both parceled; assigning one leaves the
     * other unchanged.
     */
    public String teacher_name;
    public String name;

    /**
     * Field order matches writeToParcel exactly: an int, nine strings, two ints, then two strings.
     * Inserting a field on one side only would misread everything after it.
     */
    public HomeAuditionBean(Parcel in) {
        viewers = in.readInt();
        vedioUrl = in.readString();
        teacherName = in.readString();
        vedioDetails = in.readString();
        vedioEnclosure = in.readString();
        defaultMediaImage = in.readString();
        vedioName = in.readString();
        teacherIntroduce = in.readString();
        intentionName = in.readString();
        ccId = in.readString();
        id = in.readInt();
        media_id = in.readInt();
        teacher_name = in.readString();
        name = in.readString();
    }

    public static final Creator<HomeAuditionBean> CREATOR = new Creator<HomeAuditionBean>() {
        @Override
        public HomeAuditionBean createFromParcel(Parcel in) {
            return new HomeAuditionBean(in);
        }

        @Override
        public HomeAuditionBean[] newArray(int size) {
            return new HomeAuditionBean[size];
        }
    };

    public HomeAuditionBean(){

    }

    /**
     * Returns 0 because only plain values are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewers);
        dest.writeString(vedioUrl);
        dest.writeString(teacherName);
        dest.writeString(vedioDetails);
        dest.writeString(vedioEnclosure);
        dest.writeString(defaultMediaImage);
        dest.writeString(vedioName);
        dest.writeString(teacherIntroduce);
        dest.writeString(intentionName);
        dest.writeString(ccId);
        dest.writeInt(id);
        dest.writeInt(media_id);
        dest.writeString(teacher_name);
        dest.writeString(name);
    }
}
