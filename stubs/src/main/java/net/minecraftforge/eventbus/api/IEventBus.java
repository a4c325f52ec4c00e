// Stand-in for Forge's IEventBus: handler registration and posting.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    boolean post(Event event);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
}
