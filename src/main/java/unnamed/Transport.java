/*
 * Declares how a request is written and a response read or executed, with cancel, response
 * replacement and a settable listener.
 */
package unnamed;

import java.io.IOException;

public interface Transport {
  void writeRequest(Listener listener) throws IOException;

  void cancel();

  void replace(Response rawResult, Response rawResponse);

  void setListener(TransportListener listener);

  TransportResult execute(Response response) throws IOException;

  Response readResponse(Listener listener) throws IOException;
}
