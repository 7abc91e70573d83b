/*
 * Receives the edge, top or bottom, that the toolbox is attached to.
 */
package floating;

public interface AnchorAware {
    void setAnchor(Anchor anchor);
}
