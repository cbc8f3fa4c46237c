/*
 * Hook given a codec and response that may return a Listener; NONE always returns null.
 */
package unnamed;

import java.io.IOException;

public interface Interceptor {

    Listener intercept(HttpCodec codec, Response response) throws IOException;

    /** 默认实现，始终返回 null。 */
    Interceptor NONE = new Interceptor() {
        @Override public Listener intercept(HttpCodec codec, Response code) {
            return null;
        }
    };
}
