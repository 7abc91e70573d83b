/*
 * Finds the enabled scene's hint text and switch by id inside the given container, once;
 * AssistToggle reads both fields.
 */
package app.assist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.appsisle.developerassistant.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The enabled scene's summon hint and floating-button switch.
 */
public class ToggleView {

    final TextView hintView;
    final SwitchMaterial toggleSwitch;

    public ToggleView(ViewGroup sceneContainer) {
        // requireViewById throws when a view is missing, so a wrong container fails here.
        hintView = ViewCompat.requireViewById(sceneContainer, R.id.summonHintView);
        toggleSwitch = ViewCompat.requireViewById(sceneContainer, R.id.virtualButtonSwitch);
    }
}
