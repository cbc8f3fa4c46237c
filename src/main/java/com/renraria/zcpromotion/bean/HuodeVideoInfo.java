package com.renraria.zcpromotion.bean;

/**
 * one row of a play list: cover, title and length of a video and its selection states.
 */
public class HuodeVideoInfo {

    private String videoCover;
    private String videoTitle;
    private String videoTime;
    private boolean showSelectButton;
    private boolean selectedDownload;
    private boolean selected;

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public boolean isShowSelectButton() {
        return showSelectButton;
    }

    public boolean isSelectedDownload() {
        return selectedDownload;
    }

    public boolean isSelected() {
        return selected;
    }
}
