package unnamed;

/**
 * Told what was picked in a list popup (its position, or its text) or on the title bar. Implementers
 * override only what they need.
 */
public abstract class OnSelectListener {

    public void onSelect(int position) {
    }

    public void onSelect(String text) {
    }

    /**
     * The title bar's back button. Return true when handled; false lets the bar close its activity.
     */
    public boolean onBackClick() {
        return false;
    }

    public void onLeftClick() {
    }

    public void onTitleClick(String title) {
    }

    public void onRightClick() {
    }
}
