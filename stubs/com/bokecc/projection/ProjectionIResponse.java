// Stand-in for com.bokecc.projection.ProjectionIResponse (CC casting SDK, not served by any
// registry): the answer of a screen to a command.
package com.bokecc.projection;

public interface ProjectionIResponse<T> {
    T getResponse();
}
