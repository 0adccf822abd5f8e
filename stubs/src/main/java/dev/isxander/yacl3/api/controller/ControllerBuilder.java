// Replacement for YACL's controller builder: the controller here is how an option's text becomes its value.
package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

public interface ControllerBuilder<T> {
    Function<String, T> build();
}
