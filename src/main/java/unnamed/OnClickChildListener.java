package unnamed;

/**
 * Taps in the chapter tree: a section (its chapter and its index there) or a chapter row.
 */
public interface OnClickChildListener {

    void onChildClick(int parentPos, int pos);

    void onParentClick(int position);
}
