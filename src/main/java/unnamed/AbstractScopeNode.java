/*
 * Resolves a child name to a shared scope node, looking it up in ScopeRegistry and creating and
 * registering one on a miss. Subclasses supply the new node through createChild, and isBlank
 * decides when no child is wanted.
 */
package unnamed;

public abstract class AbstractScopeNode implements ScopeNode {

    @Override
    public final ScopeNode resolve(String name) {
        // A null or all-whitespace name resolves to this node itself.
        if (isBlank(name)) {
            return this;
        }

        String parent = getName();
        // Names are qualified with this node's name, except at the root, so "b" under "a" becomes
        // "a.b".
        if (isBlank(parent) == false && ScopeRegistry.getRoot() != this) {
            name = parent + "." + name;
        }

        ScopeNode node = (ScopeNode) ScopeRegistry.getNodes().get(name);
        if (node == null) {
            node = createChild(name);
            // If another thread registered the name first, its node wins and the freshly created
            // one is discarded, so callers share one node per name.
            ScopeNode existing = (ScopeNode) ScopeRegistry.getConcurrentNodes().putIfAbsent(name, node);
            if (existing != null) {
                node = existing;
            }
        }

        return node;
    }

    public abstract ScopeNode createChild(String name);

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        for (int i = 0, l = str.length(); i < l; ++i) {
            char ch = str.charAt(i);
            if (Character.isWhitespace(ch) == false) {
                return false;
            }
        }

        return true;
    }

}
