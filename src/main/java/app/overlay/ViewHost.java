/*
 * The minimal host a toggle needs: its context and a way to remove it.
 */
package app.overlay;

import android.content.Context;

import app.view.toggle.Toggle;

public interface ViewHost {

    Context getContext();

    void hide(Toggle toggle);
}
