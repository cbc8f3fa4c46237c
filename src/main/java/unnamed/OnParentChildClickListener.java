package unnamed;

/**
 * A tap on one question of an answer sheet group: the group and the question within it.
 */
public interface OnParentChildClickListener {

    void onChildClick(int groupPosition, int childPosition);
}
