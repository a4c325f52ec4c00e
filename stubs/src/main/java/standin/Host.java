// Stand-in for the game and Forge's loader: finds and starts the mod, runs server ticks, client ticks and frames, and plays the player.
package standin;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    public static final List<ResourceLocation> OVERLAY_IDS = new ArrayList<>(List.of(VanillaGuiOverlay.HOTBAR.id()));
    public static final List<IGuiOverlay> OVERLAYS = new ArrayList<>(Collections.singletonList(null));
    public static final Map<String, PlayerRenderer> SKINS =
        Map.of("default", new PlayerRenderer("default"), "slim", new PlayerRenderer("slim"));
    private static Host current;

    public final World world = new World();
    public final ServerLevel server = new ServerLevel(world);
    public final ClientLevel client = new ClientLevel(world);
    public final Minecraft mc = Minecraft.m_91087_();
    public ServerPlayer player;
    public LocalPlayer local;
    public int permission = 4;

    /** Loads the mod on the first call (the extra mod ids then count as loaded); each call gives a new world. */
    public static Host start(String... extraModIds) {
        if (current == null) load(extraModIds);
        else if (current.player != null) current.leave();
        return current = new Host();
    }

    private static void load(String... extraModIds) {
        final List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL toml : Collections.list(Host.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                final URI uri = toml.toURI();
                if (uri.getScheme().equals("jar")) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) { }
                }
                final Path root = Path.of(uri).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        final String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
                    }
                }
            }
            ModList.get().ids.addAll(List.of(extraModIds));
            for (Class<?> c : classes)
                if (c.isAnnotationPresent(Mod.class)) ModList.get().ids.add(c.getAnnotation(Mod.class).value());
            for (Class<?> c : classes)
                if (c.isAnnotationPresent(Mod.class)) {
                    Shown.add("construct mod " + c.getAnnotation(Mod.class).value());
                    c.getDeclaredConstructor().newInstance();
                }
        } catch (Exception e) {
            throw new IllegalStateException("mod loading failed", e);
        }
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : classes) {
            final Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !ModList.get().isLoaded(s.modid()) || !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        ModLoadingContext.get().configs.forEach(ForgeConfigSpec::load);
        // One RegisterEvent covers all registries, where Forge posts one per registry.
        modBus.post(new RegisterEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        modBus.post(new RegisterGuiOverlaysEvent(OVERLAY_IDS, OVERLAYS));
        modBus.post(new EntityRenderersEvent.AddLayers(SKINS));
    }

    public List<ServerPlayer> players() {
        return server.entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public void join(String name) {
        final GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        player = new ServerPlayer(server, profile);
        player.f_8906_ = new Object();
        local = new LocalPlayer(client, profile);
        server.add(player);
        client.add(local);
        mc.f_91074_ = local;
        mc.f_91073_ = client;
        // Only the server login event is posted; Forge's client-side
        // ClientPlayerNetworkEvent.LoggingIn never fires here, though leave posts LoggingOut.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void leave() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.entities.remove(player);
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        player = null;
        local = null;
    }

    /** One game tick: the server's players, then the client. */
    public void tick() {
        // Only player and client tick events are posted; Forge also posts server and level tick
        // events each tick.
        for (ServerPlayer p : players()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.f_19797_++;
            if (p.sleeping) p.sleepTimer = Math.min(100, p.sleepTimer + 1);
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (local != null) local.f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) tick();
    }

    /** One frame: the HUD overlays in order, the camera and field of view, then the client's entities. */
    public void frame() {
        final GuiGraphics g = new GuiGraphics();
        for (IGuiOverlay overlay : OVERLAYS)
            if (overlay != null) overlay.render(new ForgeGui(), g, mc.partialTick, 427, 240);
        final ViewportEvent.ComputeCameraAngles angles =
            new ViewportEvent.ComputeCameraAngles(mc.partialTick, local.yaw, local.pitch, 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        Shown.add(String.format("camera roll %.2f pitch %.2f", angles.getRoll(), angles.getPitch()));
        // The base modifier is always 1.0 here; in the game it comes from the player's movement
        // speed and flying.
        final ComputeFovModifierEvent fov = new ComputeFovModifierEvent(1.0F);
        MinecraftForge.EVENT_BUS.post(fov);
        Shown.add(String.format("fov %.3f", fov.getNewFovModifier()));
        for (Entity e : client.entities) {
            if (e == local) continue;
            if (e instanceof AbstractClientPlayer p) SKINS.get(p.m_108564_()).render(p);
            else Shown.add("render " + e.name());
            final RenderNameTagEvent tag = new RenderNameTagEvent(e);
            MinecraftForge.EVENT_BUS.post(tag);
            if (tag.getResult() == Event.Result.ALLOW || tag.getResult() == Event.Result.DEFAULT && e instanceof Player)
                Shown.add("name tag " + e.name());
        }
    }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        player.m_7678_(x, y, z, yaw, pitch);
        local.m_7678_(x, y, z, yaw, pitch);
    }

    public void hold(ItemStack stack) {
        player.mainHand = stack;
        local.mainHand = stack;
    }

    public void sleep(boolean sleeping) {
        player.sleeping = sleeping;
        local.sleeping = sleeping;
        player.sleepTimer = 0;
    }

    /** The held item's own finish, then Forge's event with what was used. */
    public void finishUsing() {
        final ItemStack used = new ItemStack(player.mainHand.m_41720_(), player.mainHand.count);
        hold(used.m_41720_().m_5922_(player.mainHand, server, player));
        // The hand is already set from the item's result, so a handler's new result stack is not
        // applied as it is in Forge.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, used));
    }

    /** A new player object after death (or on leaving the End), as the server makes it. */
    public void respawn(boolean died) {
        final ServerPlayer old = player;
        player = new ServerPlayer(server, old.profile);
        player.f_8906_ = old.f_8906_;
        server.entities.remove(old);
        server.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, died));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public void changeDimension(ResourceKey<Level> to) {
        // Only the dimension key changes; the same blocks stay, unlike the game, where each
        // dimension has its own level.
        world.dimension = to;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    /** The local player punches an entity; false when a handler cancelled the attack. */
    public boolean attack(Entity target) {
        // Only the event is posted; no damage is dealt to the target, unlike a real attack.
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(local, target));
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        final T entity = type.m_20615_(server);
        entity.m_6034_(x, y, z);
        server.add(entity);
        return entity;
    }

    /** Runs a command line as the player, with the host's permission level. */
    public int command(String line) {
        return run(line, new CommandSourceStack(player, permission, this::players));
    }

    public int console(String line) {
        return run(line, new CommandSourceStack(null, 4, this::players));
    }

    private static int run(String line, CommandSourceStack source) {
        try {
            return COMMANDS.execute(line, source);
        } catch (CommandSyntaxException e) {
            Shown.add("error: " + e.getMessage());
            return 0;
        }
    }
}
