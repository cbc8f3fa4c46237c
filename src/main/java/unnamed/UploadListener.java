/*
 * Receives upload start, progress amount, completed path and an integer error code.
 */
package unnamed;

public interface UploadListener {

    void onStart();


    void onProgress(long progress);

    void onComplete(String path);


    void onError(int code);
}
