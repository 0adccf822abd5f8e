// Stand-in for the mod loaders and the game's start: runs the mod's entrypoints as Fabric, Quilt or NeoForge does,
// then on a client shows the title screen and the mod's config screen as the mods list opens it.
package standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import veldatra.trulydark.TrulyDarkServer;

public final class Launch {
    /** The mods list's way in: NeoForge's container, or Mod Menu's entrypoint on Fabric and Quilt. */
    private static ModContainer container;
    private static ModMenuApi modMenu;

    private Launch() {}

    /** java standin.Launch fabric|quilt|neoforge */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "fabric");
        if (!Host.client()) {
            System.out.println("require_client_mod: " + TrulyDarkServer.requireClientMod);
            return;
        }
        System.out.print(describe(showTitleScreen()));
        System.out.print(describe(openConfigScreen()));
        // Quitting the game closes the open screen.
        Minecraft.getInstance().setScreen(null);
    }

    /** Runs the mod's entrypoints from the loader's own metadata. */
    public static void start(String loader) throws Exception {
        switch (loader) {
            case "fabric" -> fabric(read("fabric.mod.json"), "main", "client");
            case "quilt" -> fabric(read("quilt.mod.json").getAsJsonObject("quilt_loader"), "init", "client_init");
            case "neoforge" -> neoforge();
            default -> throw new IllegalArgumentException("loader: fabric, quilt or neoforge, not " + loader);
        }
    }

    /** Fabric and Quilt alike: Quilt serves Fabric's loader API and entrypoint interfaces too. */
    private static void fabric(JsonObject metadata, String common, String client) throws Exception {
        FabricLoader.start();
        JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
        for (Object entrypoint : instances(entrypoints, common)) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        if (Host.client()) {
            for (Object entrypoint : instances(entrypoints, client)) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
            modMenu = (ModMenuApi) instances(entrypoints, "modmenu").get(0);
        }
    }

    private static List<Object> instances(JsonObject entrypoints, String key) throws Exception {
        List<Object> instances = new ArrayList<>();
        JsonElement names = entrypoints.get(key);
        for (JsonElement name : names == null ? List.<JsonElement>of() : names.isJsonArray() ? names.getAsJsonArray() : List.of(names)) {
            instances.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return instances;
    }

    /** Constructs the class annotated @Mod with the id from neoforge.mods.toml, given its container. */
    private static void neoforge() throws Exception {
        FMLEnvironment.dist = Host.client() ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        Path toml = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI());
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        if (!id.find()) throw new IllegalStateException("no modId in " + toml);
        container = new ModContainer(id.group(1));
        Path root = toml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, ClassLoader.getSystemClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(container.getModId())) {
                    type.getConstructor(ModContainer.class).newInstance(container);
                    return;
                }
            }
        }
        throw new IllegalStateException("no @Mod(\"" + container.getModId() + "\") class under " + root);
    }

    private static JsonObject read(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Opens the title screen, as the game does once started, and runs the tasks queued meanwhile. */
    public static Screen showTitleScreen() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new TitleScreen());
        minecraft.runTasks();
        return minecraft.screen;
    }

    /** Opens the mod's config screen over the current screen, the way the mods list does. */
    public static Screen openConfigScreen() {
        Minecraft minecraft = Minecraft.getInstance();
        Screen parent = minecraft.screen;
        Screen screen = container != null
                ? container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent)
                : modMenu.getModConfigScreenFactory().create(parent);
        minecraft.setScreen(screen);
        return screen;
    }

    /** The screen's title, the text it draws, then each widget with its text and value. */
    public static String describe(Screen screen) {
        StringBuilder out = new StringBuilder("== ").append(screen.getTitle().getString())
                .append(" (").append(screen.getClass().getSimpleName()).append(")\n");
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        screen.extractRenderState(extractor, 0, 0, 0.0F);
        extractor.texts().forEach(text -> out.append("  text: ").append(text).append('\n'));
        for (AbstractWidget widget : screen.children()) {
            out.append("  ").append(widget.getClass().getSimpleName()).append(": ").append(widget.getMessage().getString());
            if (widget instanceof Checkbox box) out.append(" = ").append(box.selected());
            if (widget instanceof EditBox edit) out.append(" = \"").append(edit.getValue()).append('"');
            if (!widget.active) out.append(" (inactive)");
            out.append('\n');
        }
        return out.toString();
    }
}
