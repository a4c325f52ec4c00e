// Stand-in for Minecraft's Options: the game options the mod reads.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    private final OptionInstance<AttackIndicatorStatus> attackIndicator = new OptionInstance<>(AttackIndicatorStatus.CROSSHAIR);

    public OptionInstance<AttackIndicatorStatus> m_232120_() {
        return attackIndicator;
    }
}
