// Replacement for YACL's text controller.
package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import dev.isxander.yacl3.api.Option;

public interface StringControllerBuilder extends ControllerBuilder<String> {
    static StringControllerBuilder create(Option<String> option) {
        // Ignores option; YACL binds the controller to it.
        return Function::identity;
    }
}
