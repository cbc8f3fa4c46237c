package unnamed;

/**
 * Callbacks for preparation finishing, mute changes and errors.
 */
public interface ActionCallback {
    void onPrepared();

    void setMuted(boolean muted);

    void onError();
}
