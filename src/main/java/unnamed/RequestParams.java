package unnamed;

import java.util.LinkedHashMap;

/**
 * The keys and values of a request body, in the order they were put.
 */
public class RequestParams extends LinkedHashMap<String, Object> {
    /**
     * Marks a call made for the logged-in user.
     */
    public transient boolean auth;

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
