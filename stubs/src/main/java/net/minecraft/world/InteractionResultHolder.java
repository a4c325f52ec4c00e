// Stand-in for Minecraft's InteractionResultHolder: the result of using an item, and whether the use went on.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public final T object;
    public final boolean consumed;

    public InteractionResultHolder(T object, boolean consumed) {
        this.object = object;
        this.consumed = consumed;
    }
}
