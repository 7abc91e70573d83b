/*
 * Sets the summon hint text for a navigation mode and passes the checked state and a change
 * listener on to the enabled scene's switch.
 */
package app.assist;

import android.widget.CompoundButton;

import com.appsisle.developerassistant.R;

import navigation.NavigationMode;

/**
 * Shows how the assistant is summoned in the current navigation mode and drives the
 * floating-button switch.
 */
public class AssistToggle {

    private final ToggleView view;

    public AssistToggle(ToggleView view) {
        this.view = view;
    }

    public void setNavigationMode(NavigationMode mode) {
        switch (mode) {
            case AndroidGestures:
                view.hintView.setText(R.string.summon_hint_gestures);
                break;
            case AndroidSideButton:
                view.hintView.setText(R.string.summon_hint_side_button);
                break;
            case VirtualButton:
                view.hintView.setText(R.string.summon_hint_virtual_button);
                break;
            // Any mode without its own case gets the navigation-buttons hint. A null mode throws
            // before any case is reached.
            default:
                view.hintView.setText(R.string.summon_hint_navigation_buttons);
                break;
        }
    }

    /**
     * CompoundButton.setChecked calls the registered change listener when the state changes.
     * Calling this after setOnToggleListener therefore reports the change as if the user had
     * toggled the switch.
     */
    public void setChecked(boolean checked) {
        view.toggleSwitch.setChecked(checked);
    }

    public void setOnToggleListener(CompoundButton.OnCheckedChangeListener listener) {
        view.toggleSwitch.setOnCheckedChangeListener(listener);
    }
}
