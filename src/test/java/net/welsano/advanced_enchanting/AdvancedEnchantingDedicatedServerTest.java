package net.welsano.advanced_enchanting;

import static net.welsano.advanced_enchanting.Game.id;
import static net.welsano.advanced_enchanting.Game.shelves;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.fabricmc.api.EnvType;

import org.junit.jupiter.api.Test;
import standin.Loader;

// Its own JVM: the loader starts here as a dedicated server, with no client entrypoint.
class AdvancedEnchantingDedicatedServerTest {
    @Test
    void aDedicatedServerSendsTheShelvesWhenATableOpens() throws Exception {
        Loader.start(EnvType.SERVER);
        Game game = new Game("book sharpness 2", "open");
        assertEquals(Map.of(id("sharpness"), 2), shelves(game.example.player.field_7512));
    }
}
