package veldatra.trulydark;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;
import standin.Launch;

/** Starts the stand-in game as a loader does, in a fresh game directory, and reads what the mod wrote. */
final class Game {
    static Path configFile;

    private Game() {}

    /** config: the config file's text, or null for a first run; mods: the other installed mod ids. */
    static void start(String loader, String config, String mods) throws Exception {
        Path dir = Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), loader);
        System.setProperty("standin.gameDir", dir.toString());
        System.setProperty("standin.mods", mods);
        configFile = dir.resolve("config/trulydark.properties");
        if (config != null) {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, config);
        }
        Launch.start(loader);
    }

    static Properties saved() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(configFile)) {
            properties.load(reader);
        }
        return properties;
    }

    @SuppressWarnings("unchecked")
    static <T extends AbstractWidget> T widget(Screen screen, String message) {
        return (T) screen.children().stream().filter(w -> w.getMessage().getString().equals(message)).findFirst().orElseThrow();
    }

    static void type(Screen screen, String field, String text) {
        EditBox box = widget(screen, field);
        box.setValue("");
        box.insertText(text);
    }

    /** The server's login listener on one end of a loopback pair; ends[1] is the client's end. */
    static ServerLoginPacketListenerImpl login(Connection[] ends) {
        return new ServerLoginPacketListenerImpl(ends[0], new GameProfile(UUID.randomUUID(), "Steve"));
    }
}
