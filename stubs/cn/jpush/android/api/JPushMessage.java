// Stand-in for cn.jpush.android.api.JPushMessage (JPush SDK, not served by Maven Central): the
// result of an alias, tag or mobile-number operation: its sequence number and error code (0 is
// success).
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    private int sequence;
    private int errorCode;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
