/*
 * A download progress dialog that a tap outside cannot dismiss; the back key still can.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度框
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setTitle("正在下载");
        setCanceledOnTouchOutside(false);
    }
}
