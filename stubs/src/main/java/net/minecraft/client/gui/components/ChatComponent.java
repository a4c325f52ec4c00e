// Stand-in for Minecraft's ChatComponent: records each line added to the local chat.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import standin.Shown;

public class ChatComponent {
    public void m_93785_(Component message) {
        Shown.add("chat: " + message.shown());
    }
}
