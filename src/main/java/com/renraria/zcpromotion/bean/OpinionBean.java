package com.renraria.zcpromotion.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * one page of the user's feedback.
 */
public class OpinionBean {

    public List<DatasBean> datas;

    /**
     * have_read is -1 while unanswered and result holds the reply; url lists the pictures,
     * comma-separated. images is filled on this side from url, so it starts empty, never null.
     */
    public static class DatasBean {
        public String content;
        public String fa_create_date;
        public int have_read;
        public String result;
        public String url;
        public ArrayList<LocalMedia> images = new ArrayList<>();
    }
}
