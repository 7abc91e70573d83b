/*
 * Holds the parsed nodes of one layout resource: a flat list of every node and a list of the
 * top-level roots, which both become read-only views once freeze runs.
 */
package app.layout3;

import app.resources2.ResourceId;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Layout2 {
    private List nodes = new LinkedList<>();
    private List roots = new LinkedList<>();
    private boolean frozen = false;
    private final ResourceId source;

    public Layout2(ResourceId layoutId) {
        this.source = layoutId;
    }

    public List getNodes() {
        return this.nodes;
    }

    /**
     * The frozen check keeps repeated calls from wrapping twice; builders add through getNodes and
     * getRoots, so they must finish before calling this.
     */
    void freeze() {
        if(!this.frozen) {
            this.nodes = Collections.unmodifiableList(this.nodes);
            this.roots = Collections.unmodifiableList(this.roots);
        }

        this.frozen = true;
    }

    public ResourceId getSource() {
        return this.source;
    }

    public List getRoots() {
        return this.roots;
    }

    @Override
    public String toString() {
        return "Layout(" + this.source + ")";
    }
}
