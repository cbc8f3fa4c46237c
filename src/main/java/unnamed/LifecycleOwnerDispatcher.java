package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A LifecycleOwner that also exposes an OnBackPressedDispatcher.
 */
public interface LifecycleOwnerDispatcher extends LifecycleOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
