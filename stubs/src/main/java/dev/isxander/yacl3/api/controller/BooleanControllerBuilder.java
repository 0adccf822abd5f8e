// Replacement for YACL's boolean controller.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public interface BooleanControllerBuilder extends ControllerBuilder<Boolean> {
    static BooleanControllerBuilder create(Option<Boolean> option) {
        // Any text but "true" is false.
        return () -> Boolean::valueOf;
    }
}
