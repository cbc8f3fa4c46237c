/*
 * Receives confirm clicks; onCancel is optional and does nothing by default.
 */
package unnamed;

import android.app.Dialog;

public interface DialogCallback {

    void onConfirm(Dialog dialog);

    default void onCancel(Dialog dialog) {
    }
}
