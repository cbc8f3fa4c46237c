/*
 * Its own singleton, separate from DownloadManager.instance, so it has its own listener list and
 * its own download thread.
 */
package unnamed;

import android.content.Context;

/**
 * 首页自己的下载器：与设置页用的 DownloadManager 分开，下载进度只报给 setListener 给的那一个监听。
 */
public class DownloadHelper extends DownloadManager {
    public static DownloadHelper instance;

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public void init(Context context) {
        register(context);
    }

    public void setListener(TaskListener listener) {
        // Clearing first keeps one listener, so each call replaces the last.
        listeners.clear();
        listeners.add(listener);
    }
}
