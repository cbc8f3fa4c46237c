// Stand-in for com.bokecc.projection.ProjectionControlReceiveCallback (CC casting SDK, not served by
// any registry): also given the screen's answer to a question.
package com.bokecc.projection;

public interface ProjectionControlReceiveCallback extends ProjectionControlCallback {
    void receive(ProjectionIResponse response);
}
