/*
 * Envelope subclass that adds a source address, a port and a target address to the wrapped
 * payload, all held in public mutable fields. The copy constructor hands the original to the
 * superclass and then copies the three values through their getters.
 */
package unnamed;

import java.net.InetAddress;

public class SocketEndpoint<O extends Payload> extends Envelope<O> {

    public InetAddress sourceAddress;
    public int port;
    public InetAddress targetAddress;

    public SocketEndpoint(O operator, InetAddress sourceAddress, int port, InetAddress targetAddress) {
        super(operator);
        this.sourceAddress = sourceAddress;
        this.port = port;
        this.targetAddress = targetAddress;
    }

    public SocketEndpoint(SocketEndpoint<O> socketEndpoint) {
        super(socketEndpoint);
        // Only the InetAddress references are copied, so both endpoints share the same address
        // objects.
        this.sourceAddress = socketEndpoint.getSourceAddress();
        this.port = socketEndpoint.getPort();
        this.targetAddress = socketEndpoint.getTargetAddress();
    }

    public InetAddress getTargetAddress() {
        return targetAddress;
    }

    public InetAddress getSourceAddress() {
        return sourceAddress;
    }

    public int getPort() {
        return port;
    }
}
