/*
 * Exposes the user, transport, message stream, session and room, plus shutdown.
 */
package unnamed;

public interface ServiceProvider {
    User getUser();

    Transport getTransport();

    MessageStream getMessageStream();

    Session getSession();

    Room getRoom();

    void shutdown();


}
