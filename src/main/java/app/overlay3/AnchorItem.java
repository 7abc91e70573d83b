/*
 * Supplies the geometry label whose rect LabelRenderer centres text within.
 */
package app.overlay3;

import geometry.Label;

public interface AnchorItem {

    Label getAnchor();

}
