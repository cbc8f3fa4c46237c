package unnamed;

/**
 * Told that the home page's left title button asks for the side drawer.
 */
public interface OnShowLeftPopClickListener {

    void onShowLeftPop();
}
