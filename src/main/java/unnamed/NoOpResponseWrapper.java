package unnamed;

import java.io.IOException;

/**
 * Every overridden call is ignored, so redirects, status, headers and errors never reach the
 * wrapped response. encodeUrl returns null and containsHeader always returns false.
 */
public class NoOpResponseWrapper extends ResponseWrapper implements HttpResponse {

    public NoOpResponseWrapper(Response response) {
        super(response);
    }

    @Override
    public void sendRedirect(String str) throws IOException {
    }

    @Override
    public void setStatus(int i) {
    }

    @Override
    public String encodeUrl(String str) {
        return null;
    }

    @Override
    public boolean containsHeader(String str) {
        return false;
    }

    @Override
    public void setDateHeader(String str, long j) {
    }

    @Override
    public void addHeader(String str, String str2) {
    }

    @Override
    public void setHeader(String str, String str2) {
    }

    @Override
    public void sendError(int i, String str) throws IOException {
    }

    @Override
    public void sendError(int i) throws IOException {
    }
}
