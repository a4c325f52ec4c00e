// Stand-in for Forge's ComputeFovModifierEvent: the field-of-view multiplier for this frame.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ComputeFovModifierEvent extends Event {
    private float newFovModifier;

    public ComputeFovModifierEvent(float fov) {
        newFovModifier = fov;
    }

    public float getNewFovModifier() {
        return newFovModifier;
    }

    public void setNewFovModifier(float value) {
        newFovModifier = value;
    }
}
