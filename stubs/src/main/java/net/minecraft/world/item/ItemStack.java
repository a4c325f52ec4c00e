// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;
import standin.Res;

public class ItemStack {
    /**
     * This stub holds a null item, where Minecraft's empty stack holds air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    public int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
    public boolean m_41614_() { return !m_41619_() && item.edible; }
    public void m_41774_(int n) { count -= n; }

    public boolean m_204117_(TagKey<Item> tag) {
        return !m_41619_() && Res.inTag("items", tag.location(), item.id, Set.of());
    }
}
