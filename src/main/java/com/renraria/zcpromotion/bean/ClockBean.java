/*
 * Holds the user's own clock-in record alongside a list of other entries, each with a name, an
 * avatar and a total day count.
 */
package com.renraria.zcpromotion.bean;

import java.util.List;

public class ClockBean {

    public OwnClockInfoBean ownClockInfo;
    public List<ClockListBean> clockList;

    public static class OwnClockInfoBean {
        public int clockState;
        public String headPortrait;
        public String trueName;
        public int daysHeld;
        public int daysAll;
        public String orOnTheList;
    }

    public static class ClockListBean {
        public String headPortrait;
        public String trueName;
        public int daysAll;
    }
}
