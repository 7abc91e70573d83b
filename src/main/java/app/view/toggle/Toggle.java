/*
 * Contract for a showable, hideable element backed by an Android View.
 */
package app.view.toggle;

import android.view.View;

public interface Toggle {


    public void show();

    public void hide();

    public View getView();
}
