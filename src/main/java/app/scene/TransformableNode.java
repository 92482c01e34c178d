/*
 * Lets callers move and resize a node by passing offset and scale arrays.
 */
package app.scene;

/**
 * A node that can be placed and scaled.
 */
public interface TransformableNode
{
        void setOffset(float[] offset);

        void setScale(float[] scale);
}
