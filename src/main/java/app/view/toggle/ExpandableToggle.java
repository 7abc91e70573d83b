/*
 * Toggle that adds setEnabled; show and hide keep Toggle's contract.
 */
package app.view.toggle;

public interface ExpandableToggle extends Toggle {


    @Override
    public void show();

    @Override
    public void hide();

    public void setEnabled(boolean val);
}
