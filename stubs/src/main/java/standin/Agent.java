// Stand-in for the mod loader's class weaving: a Java agent that applies the mixin configs named in the mod metadata.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private static final Pattern MIXIN_CONFIG = Pattern.compile("[\\w.-]+\\.mixins\\.json");

    private Agent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        // Left in PREINIT nothing would be applied; gotoPhase is package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Weaves only classes under net/minecraft/ and com/mojang/; the loaders apply
                // mixins to whatever class a config targets.
                if (name == null || redefined != null || !(name.startsWith("net/minecraft/") || name.startsWith("com/mojang/"))) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unwoven: hand back an invalid class instead.
                    System.err.println("[standin] weaving " + name + " failed");
                    t.printStackTrace();
                    return new byte[0];
                }
            }
        });
    }

    /** The configs that fabric.mod.json, quilt.mod.json and neoforge.mods.toml name. */
    private static Set<String> mixinConfigs() throws IOException {
        // Picks configs out of the raw metadata text by file name, so only names ending
        // .mixins.json count; the loaders read the declared mixin entries whatever their names.
        Set<String> configs = new TreeSet<>();
        for (String metadata : new String[]{"fabric.mod.json", "quilt.mod.json", "META-INF/neoforge.mods.toml"}) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream(metadata)) {
                if (in == null) continue;
                Matcher m = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) configs.add(m.group());
            }
        }
        return configs;
    }
}
