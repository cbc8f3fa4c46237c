/*
 * Abstract set of connection-pool, socket, header and call operations, reached through the static
 * instance field. This class never assigns that field, so callers get null until some subclass
 * object is stored there.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class ConnectionBridge {
    public static ConnectionBridge instance;

    public abstract Transport2 getTransport(final ConnectionPool pool);

    public abstract boolean connectionBecameIdle(ConnectionPool pool, Connection connection);

    public abstract Socket getSocket(ConnectionPool pool, Address address, tz allocation);

    public abstract boolean addressesMatch(Address first, Address second);

    public abstract Connection getConnection(ConnectionPool pool, Address address, tz allocation, cz target);

    public abstract int code(Response.a builder);

    public abstract void applyConnectionSpec(ConnectionSpec spec, SSLSocket socket, boolean isFallback);

    public abstract void putIdleConnection(ConnectionPool pool, Connection connection);

    /**
     * Two addLenient overloads: this one takes a whole header line, and the one below takes a name
     * and a value already split.
     */
    public abstract void addLenient(Headers.a headersBuilder, String line);

    public abstract Call createCall(vy source, Listener listener);

    public abstract void addLenient(Headers.a headersBuilder, String name, String value);

    public abstract tz getAllocation(Call call);

}
