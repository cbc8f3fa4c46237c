package unnamed;

/**
 * Marks what AllClassifyFragment may tell when its lists are cleared; it declares nothing.
 */
public interface CollectClassifyListener {
}
