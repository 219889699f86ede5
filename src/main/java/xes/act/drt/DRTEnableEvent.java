package xes.act.drt;

import java.util.EventObject;

/**
 * Tells a DRTEnableListener whether an action is to be enabled or disabled.
 */
public class DRTEnableEvent extends EventObject {

    private final boolean enabled;

    /**
     * @param enabled true to enable the action's controls, false to disable them
     */
    public DRTEnableEvent(Object source, boolean enabled) {
        super(source);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
