/*
 * Declares one HTTP exchange: creating a request body sink, writing headers, flushing and
 * finishing the request, opening the response and its body, and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface HttpCodec2 {


  Sink newRequestBody(Listener request, long contentLength);

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  void writeRequestHeaders(Listener request) throws IOException;

  Response.ResponseBuilder openResponse(boolean expectContinue) throws IOException;

  ResponseBody openResponseBody(Response response) throws IOException;


  void cancel();
}
