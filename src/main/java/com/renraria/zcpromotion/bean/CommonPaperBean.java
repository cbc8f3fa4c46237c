/*
 * Models one page of a paged list: the paging counters plus a list of DatasBean entries used as
 * nodes of an expandable tree list. Each DatasBean is an expandable parent that exposes its tree
 * children through childs, while child holds typed ChildBean leaves. Both node classes are
 * Parcelable, and each constructor reads fields in the same order its writeToParcel writes them.
 */
package com.renraria.zcpromotion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class CommonPaperBean {

    public int totalRow;
    public int pageSize;
    public int totalPage;
    public int currentPage;
    public List<DatasBean> datas;

    /**
     * Parent node in the expandable list; the node adapter reaches its children through
     * getChildNode, which returns childs, not child.
     */
    public static class DatasBean extends BaseExpandNode implements Parcelable {

        public String year;
        public int topicNum;
        public double userScore;
        public int isNew;
        public String title;
        public int rightNum;
        public int duration;
        public int topicBankType;
        public String score;
        public int bankId;
        public int viewers;
        public int topicBankState;
        public int id;
        public int easyType;
        public List<ChildBean> child;
        public int finishNum;

        /**
         * parentPos is not parceled, so a copy rebuilt from a Parcel has it at 0. state,
         * collect_or_error and subjectId are parceled, at the end of the stream.
         */
        public int parentPos;
        public int state;
        public int collect_or_error;
        public int subjectId;

        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        /**
         * Null after the no-argument constructor until assigned, so getChildNode returns null
         * there. The Parcel constructor always creates a list, which is empty when none was
         * written.
         */
        public List<BaseNode> childs;

        public DatasBean() {
            // only this constructor calls setExpanded(false). The Parcel constructor leaves the
            // expanded state as BaseExpandNode sets it.
            setExpanded(false);
        }

        @Override
        public List<BaseNode> getChildNode() {
            return childs;
        }

        /**
         * Read order follows writeToParcel, not the field declaration order; for example,
         * finishNum comes right after rightNum. A new field must be added at the same position in
         * both methods.
         */
        public DatasBean(Parcel in) {
            year = in.readString();
            topicNum = in.readInt();
            userScore = in.readDouble();
            isNew = in.readInt();
            title = in.readString();
            rightNum = in.readInt();
            finishNum = in.readInt();
            duration = in.readInt();
            topicBankType = in.readInt();
            score = in.readString();
            bankId = in.readInt();
            viewers = in.readInt();
            topicBankState = in.readInt();
            id = in.readInt();
            easyType = in.readInt();
            // child travels as a typed list rebuilt through ChildBean.CREATOR, while childs
            // travels as a generic list. Each childs element must therefore be a value type that
            // Parcel.writeList accepts.
            child = in.createTypedArrayList(ChildBean.CREATOR);
            childs=new ArrayList<>();
             // The BaseNode class loader resolves the element classes that writeList recorded.
             in.readList(childs, BaseNode.class.getClassLoader());
            state = in.readInt();
            collect_or_error = in.readInt();
            subjectId = in.readInt();
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(year);
            dest.writeInt(topicNum);
            dest.writeDouble(userScore);
            dest.writeInt(isNew);
            dest.writeString(title);
            dest.writeInt(rightNum);
            dest.writeInt(finishNum);
            dest.writeInt(duration);
            dest.writeInt(topicBankType);
            dest.writeString(score);
            dest.writeInt(bankId);
            dest.writeInt(viewers);
            dest.writeInt(topicBankState);
            dest.writeInt(id);
            dest.writeInt(easyType);
            dest.writeTypedList(child);
            dest.writeList(childs);
            dest.writeInt(state);
            dest.writeInt(collect_or_error);
            dest.writeInt(subjectId);
        }

        /**
         * Leaf row under a DatasBean; getChildNode returns null, so it has no children of its own.
         */
        public static class ChildBean extends BaseExpandNode implements Parcelable {

            public int bankId;
            public int duration;
            public int finishNum;
            public int id;
            public int rightNum;
            public String title;
            public int topicBankType;
            public int topicNum;
            public int viewers;

            /**
             * childPos, isEnd and parentPos are not parceled; after unparceling they are 0, false
             * and 0.
             */
            public int childPos;
            public boolean isEnd = false;
            public int parentPos;

            public ChildBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public List<BaseNode> getChildNode() {
                return null;
            }

            /**
             * Reads the nine fields in the order writeToParcel writes them: five ints, a string,
             * then three ints.
             */
            public ChildBean(Parcel in) {
                bankId = in.readInt();
                duration = in.readInt();
                finishNum = in.readInt();
                id = in.readInt();
                rightNum = in.readInt();
                title = in.readString();
                topicBankType = in.readInt();
                topicNum = in.readInt();
                viewers = in.readInt();
            }

            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel in) {
                    return new ChildBean(in);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(bankId);
                dest.writeInt(duration);
                dest.writeInt(finishNum);
                dest.writeInt(id);
                dest.writeInt(rightNum);
                dest.writeString(title);
                dest.writeInt(topicBankType);
                dest.writeInt(topicNum);
                dest.writeInt(viewers);
            }

        }
    }
}
