package unnamed;

/**
 * One download: where it comes from, the file it goes to, and how far it has got (bytes).
 */
public class Task {
    public String url;
    public String path;
    public long progress;
    public long total;

    public Task(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
