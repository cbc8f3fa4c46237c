package unnamed;

/**
 * Told the position a page or list item asks to go to.
 */
public interface OnPosClickListener {

    void onPosClick(int pos);
}
