// Stand-in for the game's text component: a literal text or a translation key resolved through Language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final String text;

    private Component(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(null, text);
    }

    public static Component translatable(String key) {
        return new Component(key, null);
    }

    public String getString() {
        return key == null ? text : Language.getInstance().getOrDefault(key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
