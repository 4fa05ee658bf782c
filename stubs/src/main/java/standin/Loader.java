// Stand-in for Fabric Loader: a Java agent that applies the mod's mixins with the real Mixin library
// before any game class loads, and starts the mod's entrypoints when the game starts.
package standin;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

/**
 * Runs as a Java agent: premain bootstraps Mixin, registers each config named in the "mixins"
 * array of fabric.mod.json, forces the DEFAULT phase through the private gotoPhase, and installs a
 * transformer that mixes only classes under net/minecraft/ and net/welsano/. Creating the
 * transformer relies on MixinService.offer having stored the factory beforehand. start runs the
 * entrypoints once, treating each entry as a class name with a public no-argument constructor.
 */
public final class Loader {
    static IMixinTransformerFactory transformerFactory;
    private static boolean started;

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (JsonElement config : mod().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/") && !name.startsWith("net/welsano/")) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    // The JVM would drop the error and load the class unmixed: stop the game instead.
                    System.err.println("Mixin failed on " + name + ": " + e);
                    e.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    static JsonObject mod() throws Exception {
        try (var reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // Called when the game starts: the main entrypoints, then on the client the client's.
    public static void start(EnvType env) throws Exception {
        if (started) {
            return;
        }
        started = true;
        JsonObject entrypoints = mod().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            System.out.println("Loader: main entrypoint " + name.getAsString());
            ((ModInitializer) create(name)).onInitialize();
        }
        if (env != EnvType.CLIENT) {
            return;
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            System.out.println("Loader: client entrypoint " + name.getAsString());
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }
}
