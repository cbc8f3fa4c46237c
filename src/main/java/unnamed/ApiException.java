package unnamed;

/**
 * A server answer that carries an error code.
 */
public class ApiException extends RuntimeException {
    public int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
