// Stand-in for Forge's ViewportEvent: the camera angles of this frame, which handlers may change.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
    private final double partialTick;

    ViewportEvent(double partialTick) {
        this.partialTick = partialTick;
    }

    public double getPartialTick() {
        return partialTick;
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        private float pitch, roll;

        /**
         * Yaw is dropped here, whereas Forge's event keeps yaw with a getter and setter.
         */
        public ComputeCameraAngles(double partialTick, float yaw, float pitch, float roll) {
            super(partialTick);
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float value) {
            pitch = value;
        }

        public float getRoll() {
            return roll;
        }

        public void setRoll(float value) {
            roll = value;
        }
    }
}
