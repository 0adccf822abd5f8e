/*
 * Hands Mod Menu a factory that builds the config screen through ConfigScreens.create, with Mod
 * Menu's own screen as the parent to return to.
 */
package veldatra.trulydark;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@SuppressWarnings("unused")
@Environment(EnvType.CLIENT)
public class TrulyDarkModMenuHelper implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreens::create;
    }
}
