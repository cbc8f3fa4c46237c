package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * A LifecycleOwner that also exposes an OnBackPressedDispatcher.
 */
public interface LifecycleOwnerDispatcher extends LifecycleOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
