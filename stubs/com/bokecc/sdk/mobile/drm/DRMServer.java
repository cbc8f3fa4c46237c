// Stand-in for com.bokecc.sdk.mobile.drm.DRMServer (CC VOD SDK, not served by any registry): the
// local server through which the player reads protected streams. This one listens on a free port
// of 127.0.0.1 and holds no protected stream: it answers every request 404, and can drop the
// connection it is serving.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class DRMServer {
    private ServerSocket serverSocket;
    private volatile Socket current;
    private volatile boolean localPlay;

    public void start() {
        try {
            serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread thread = new Thread(this::serve, "DRMServer");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                current = socket;
                socket.getInputStream().read(new byte[8192]);
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                // the client went away or disconnectCurrentStream closed it
            } finally {
                current = null;
            }
        }
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The next stream is read from the network, not from a downloaded file. */
    public void resetLocalPlay() {
        localPlay = false;
    }

    public void disconnectCurrentStream() {
        Socket socket = current;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
