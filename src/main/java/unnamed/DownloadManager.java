/*
 * createTask picks a target file in the app's download folder, and start queues the task on one
 * background thread. download then streams the response into that file, while post hands onStart,
 * onDownload, onComplete or onError to every listener on the main thread. Tasks run one at a time
 * in the order they were started. register must come before createTask, because it supplies the
 * context.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载器：一次下载一个文件到应用的下载目录，进度在主线程报给各个 TaskListener。
 */
public class DownloadManager {
    public static DownloadManager instance;

    public Context context;
    public OkHttpClient client = new OkHttpClient();
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets post iterate on the main thread while listeners are added or replaced
     * elsewhere.
     */
    public List<TaskListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(TaskListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Task createTask(String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        // The file is named after the URL's last path segment, so two URLs ending alike share one
        // file. With no segment, the name is download.apk.
        String name = Uri.parse(url).getLastPathSegment();
        return new Task(url, new File(dir, name == null ? "download.apk" : name).getAbsolutePath());
    }

    public void start(Task task) {
        executor.execute(() -> download(task));
    }

    public final void download(Task task) {
        Request request = new Request.Builder().url(task.url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, so progress/total gives no
            // percentage then.
            task.total = body.contentLength();
            task.progress = 0;
            post(listener -> listener.onStart(task));
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(task.path)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    task.progress += read;
                    // One event is posted per read of up to 8192 bytes, about 128 for a 1 MB file.
                    // Every event carries the same Task, so a listener sees its progress at run
                    // time, not at post time.
                    post(listener -> listener.onDownload(task));
                }
            }
            post(listener -> listener.onComplete(task));
        } catch (IOException e) {
            // A failed or partial file is removed before onError is reported.
            new File(task.path).delete();
            post(listener -> listener.onError(task, e));
        }
    }

    public interface Event {
        void send(TaskListener listener);
    }

    public final void post(Event event) {
        handler.post(() -> {
            for (TaskListener listener : listeners) {
                event.send(listener);
            }
        });
    }
}
