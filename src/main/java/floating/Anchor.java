package floating;

/**
 * Edge of the container the toolbox is attached to.
 */
public enum Anchor {
    /**
     * While dragging, Top keeps the header's bottom edge and Bottom keeps its top.
     */
    Top,
    Bottom
}
