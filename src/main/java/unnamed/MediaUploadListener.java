package unnamed;

import com.renraria.zcpromotion.bean.FileTokenBean;

import java.util.List;

/**
 * MediaUploader's listener. Every callback does nothing unless overridden, so a screen implements
 * only the ones it needs.
 */
public interface MediaUploadListener {

    /**
     * The upload token arrived; uploads may start.
     */
    default void onTokenReceived(FileTokenBean tokenBean) {
    }

    /**
     * The token request or an upload failed.
     */
    default void onUploadError(String msg) {
    }

    /**
     * A single upload (uploadMedia without start) is done.
     */
    default void onUploadSuccess(String url) {
    }

    /**
     * Every file of a start batch is uploaded, in list order.
     */
    default void onUploaded(List<String> urls) {
    }
}
