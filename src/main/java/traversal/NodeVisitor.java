/*
 * A callback that receives one node provider per visit call.
 */
package traversal;

import app.scene.NodeProvider;

/**
 * Visits the node provider a scene slot holds.
 */
public interface NodeVisitor {
    void visit(NodeProvider provider);
}
