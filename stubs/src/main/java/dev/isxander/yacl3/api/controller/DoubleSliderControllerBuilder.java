// Replacement for YACL's number slider: a value is clamped to its range and rounded to its step.
package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import dev.isxander.yacl3.api.Option;

public class DoubleSliderControllerBuilder implements ControllerBuilder<Double> {
    /**
     * Range 0 to 1 and step 0.01 are defaults here; YACL requires range and step.
     */
    private double min;
    private double max = 1.0;
    private double step = 0.01;

    public static DoubleSliderControllerBuilder create(Option<Double> option) {
        return new DoubleSliderControllerBuilder();
    }

    public DoubleSliderControllerBuilder range(Double min, Double max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public DoubleSliderControllerBuilder step(Double step) {
        this.step = step;
        return this;
    }

    @Override
    public Function<String, Double> build() {
        return text -> {
            double value = Math.max(min, Math.min(max, Double.parseDouble(text.trim())));
            return min + Math.round((value - min) / step) * step;
        };
    }
}
