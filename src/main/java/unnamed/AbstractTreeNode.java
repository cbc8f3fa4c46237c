/*
 * Gathers child nodes into an accumulator object that subclasses fill by overriding filterMatches,
 * with TreeUtils turning it into an array or reading its first entry. collectChildren adds a
 * matching node, then descends: into AbstractTreeNode children through their filterMatches, and
 * into other ChildContainers through children or childrenOf. By default filterMatches adds nothing
 * and returns the container it was given.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractTreeNode extends AbstractNode implements ChildContainer {

    @SuppressWarnings("unchecked cast")
    @Override
    public TreeNode[] childrenOf(Class<?> filter) {
        Object f = filterMatches(null, filter);
        f = TreeUtils.toArray(f, filter);
        return (TreeNode[]) f;
    }

    public <T extends TreeNode> T firstChild(Class<T> filter) {
        Object f = filterMatches(null, filter);
        // No match was accumulated, so there is no first child.
        if (f == null) {
            return null;
        }

        return (T) TreeUtils.get(f, 0);
    }

    @Override
    public TreeNode[] children() {
        Object f = filterMatches(null, null);
        f = TreeUtils.toArray(f, TreeNode.class);
        return (TreeNode[]) f;
    }

    public Object filterMatches(Object container, Class<?> filter) {
        // Adds nothing by default
        return container;
    }

    public Object collectChildren(TreeNode node, Object container, Class<TreeNode> filter) {
        if (node == null) {
            return container;
        }

        // A null filter accepts every node; otherwise the node's class must be the filter type or
        // a subtype.
        if (filter == null || filter.isAssignableFrom(node.getClass())) {
            container = TreeUtils.add(container, node);
        }

        // The node is added before its descendants, so results come out in parent-first order.
        if (node instanceof AbstractTreeNode) {
            AbstractTreeNode tree = (AbstractTreeNode) node;
            container = tree.filterMatches(container, filter);
        } else if (node instanceof ChildContainer) {
            ChildContainer container0 = (ChildContainer) node;
            TreeNode[] nodes = null;
            if (filter == null) {
                nodes = container0.children();
            } else {
                nodes = container0.childrenOf(filter);
            }

            container = TreeUtils.addArray(container, nodes);
        }

        return container;
    }

    @Override
    public void writeTo(Appendable output, String indent) throws IOException {
        // The node writes its own text first, then its components and escaped nodes at the given
        // indent.
        writeSelf(output);

        TextFormatter.write(output, indent, getComponents(), StringEscaper.convert(getNodes()));
    }

}
