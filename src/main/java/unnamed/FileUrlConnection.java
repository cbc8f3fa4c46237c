/*
 * Wraps a URL as a file-backed resource: the first constructor resolves a File through up to three
 * fallbacks, then makes the inherited urlString end in "/" exactly when that File is a directory.
 * Existence, stream, timestamp, equality and hash all come from that File.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;

public class FileUrlConnection extends UrlBackedResource {
    public static final ScopeNode LOGGER = ScopeRegistry.forClass(FileUrlConnection.class);

    public File file;

    /**
     * 构造函数
     *
     * @param url 文件 URL
     * @throws IOException
     * @throws URISyntaxException
     */
    public FileUrlConnection(URL url) throws IOException, URISyntaxException {
        super(url, null);

        // new File(URI) takes only a hierarchical file URI without authority, query or fragment;
        // any other failure moves on to the next attempt, while a URISyntaxException goes straight
        // to the caller.
        try {
            // (1) 尝试由url创建
            file = new File(new URI(url.toString()));
        }catch (URISyntaxException e){
            throw e;
        } catch (Exception e) {
            LOGGER.ignore(e);
            try {
                // (2) 处理路径后重新构造 URI 再创建
                String path = "file:" + PathUtils.toUriPath(url.toString().substring(5));
                // Drops the first five characters, the length of "file:", converts the rest with
                // PathUtils.toUriPath and parses it again.
                URI uri = new URI(path);

                // File(URI) refuses a URI with an authority, so such URLs are built as "//" plus
                // host plus converted file part.
                if (uri.getAuthority() == null) {
                    file = new File(uri);
                } else {
                    file = new File("//" + uri.getAuthority() + PathUtils.toFilePath((url.getFile()))); // UNC path on windows

                }
            } catch (Exception e2) {
                LOGGER.ignore(e2);
                // ensureConnection must run before connection is read; the permission's name, or
                // else the URL's file part, names the file.
                ensureConnection();
                Permission p = connection.getPermission();
                file = new File(p == null ? url.getFile() : p.getName());
            }
        }

        if (file.isDirectory()) {
            if (!urlString.endsWith("/")) {
                urlString = urlString + "/";
            }
        } else if (urlString.endsWith("/")) {
            urlString = urlString.substring(0, urlString.length() - 1);
        }
    }

    /**
     * Only adds a missing "/" for directories; an extra one on a plain file stays.
     */
    public FileUrlConnection(URL url, URLConnection wrappedConnection, File file) {
        super(url, wrappedConnection);
        this.file = file;

        if (this.file.isDirectory() && !urlString.endsWith("/")) {
            urlString = urlString + "/";
        }
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public long lastModified() {
        return file.lastModified();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof FileUrlConnection)) return false;
        return ((FileUrlConnection) obj).file == file || (file != null && file.equals(((FileUrlConnection) obj).file));
    }

    @Override
    public int hashCode() {
        return file == null ? super.hashCode() : file.hashCode();
    }

}
