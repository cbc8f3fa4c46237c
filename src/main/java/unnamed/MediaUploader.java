/*
 * Uploads local media files one after another, using a token fetched by requestToken. requestToken
 * stores the token in tokenBean, and uploadFile reads it for the headers and the remote name, so
 * the token must arrive before any upload. start resets the collected names and calls uploadNext,
 * and each successful response calls uploadNext again until every file is done. The listener is
 * notified of the token, of failures, of each single upload and of the finished batch.
 */
package unnamed;

import com.logger.Logger;
import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.FileTokenBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MediaUploader {
    public List<LocalMedia> mediaList;
    public FileTokenBean tokenBean;
    /**
     * Position of the file now being uploaded; it is -1 between batches, so ++index in uploadNext
     * begins at 0.
     */
    public int index = -1;
    public List<String> uploadedPaths;
    /**
     * This field is static, so all MediaUploader instances share one listener, and setListener on
     * any of them replaces it for all.
     */
    public static MediaUploadListener listener;


    public void setListener(MediaUploadListener listener) {
        MediaUploader.listener = listener;
    }

    public MediaUploader() {

    }

    /**
     * 获取文件上传token
     */
    public void requestToken(ApiService tokenApi, ResultCallback resultCallback) {
        ResultObserver<BaseResult<FileTokenBean>> observer = new ResultObserver<BaseResult<FileTokenBean>>(resultCallback) {
            @Override
            public void onSuccess(BaseResult<FileTokenBean> bean) {
                // A later uploadFile needs this value; if it is still null, that upload cannot
                // build its name or headers.
                tokenBean = bean.data;
                if (listener != null) {
                    listener.onTokenReceived(bean.data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onUploadError(msg);
                }
            }
        };


        RequestParams params = new RequestParams();
        params.put("type", 2);

        tokenApi.getFileToken(RequestBodyUtils.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 开始上传
     *
     * @param mediaList 需要上传的文件列表
     */
    public void start(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
        // A non-null list marks a batch in progress, and onResponse checks this to tell a batch
        // from a single upload.
        uploadedPaths = new ArrayList<>();
        uploadNext();
    }

    /**
     * 上传一个文件
     *
     * @param localMedia 待上传文件
     */
    public void uploadMedia(LocalMedia localMedia) {
        uploadFile(new File(localMedia.getRealPath()));
    }

    /**
     * 上传下一张
     */
    public void uploadNext() {
        //最后一张
        if (uploadedPaths.size() == mediaList.size()) {
            // Example with two files: index goes from -1 to 0 to 1, and after the second name is
            // added both sizes are 2, so this branch delivers both names. An empty list matches at
            // once and delivers an empty list.
            index = -1;
            // A later single upload is then not taken for this batch.
            List<String> paths = uploadedPaths;
            uploadedPaths = null;
            if (listener != null) listener.onUploaded(paths);
        } else {//还有没上传的
            uploadMedia(mediaList.get(++index));
        }
    }

    public final void uploadFile(File file) {
        // The remote name is the token's path prefix plus the encoded current time in
        // milliseconds, and it always ends in .jpg whatever the file is.
        final String fileName = tokenBean.path +
                StringUtils.encode(String.valueOf(System.currentTimeMillis())) + ".jpg";
        RequestBody body = RequestBody.create(MediaType.parse("application/octetstream"), file);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // 3,000,000 ms is 50 minutes, used for both the connect and the read timeout.
        builder.connectTimeout(3000000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(3000000L, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = builder.build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(MyApp.obtainContext().getString(R.string.upload_url));
        reqBuilder.post(body);
        reqBuilder.addHeader("access_id", tokenBean.access_id);
        reqBuilder.addHeader("timestamp", tokenBean.timestamp);
        reqBuilder.addHeader("access_sign", tokenBean.access_sign);
        reqBuilder.addHeader("bucket", tokenBean.bucket);
        reqBuilder.addHeader("path", fileName);
        reqBuilder.addHeader("Content-Type", "application/json");
        reqBuilder.addHeader("Cache-Control", "no-cache");


        Request request = reqBuilder.build();

        // The callback runs on an OkHttp worker thread. onUploaded, onUploadSuccess and the next
        // upload also start there; only the error is posted to the main thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("上传文件 onFailure：" + e.getMessage());
                // The batch ends here; the listener hears of it on the main thread.
                index = -1;
                uploadedPaths = null;
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (listener != null) listener.onUploadError("上传失败");
                });
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                Logger.d("上传文件 onResponse：" + fileName);
                if (!httpResponse.isSuccessful()) {
                    // A non-2xx status is handled like a network failure and ends the batch in the
                    // same way.
                    onFailure(call, new IOException("HTTP " + httpResponse.code()));
                    return;
                }
                // After start, the name is recorded and the next file begins. Without a batch, the
                // single upload goes to onUploadSuccess.
                if (uploadedPaths != null) {
                    uploadedPaths.add(fileName);
                    uploadNext();
                } else if (listener != null) {
                    listener.onUploadSuccess(fileName);
                }

            }
        });
    }


}
