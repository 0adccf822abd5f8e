// Replacement for Cloth Config's number field builder: a typed value is clamped to min..max.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.network.chat.Component;

public class DoubleFieldBuilder extends FieldBuilder<Double, DoubleFieldBuilder> {
    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;

    public DoubleFieldBuilder(Component label, double value) {
        super(label, value);
    }

    public DoubleFieldBuilder setMin(double min) {
        this.min = min;
        return this;
    }

    public DoubleFieldBuilder setMax(double max) {
        this.max = max;
        return this;
    }

    @Override
    protected Double parse(String text) {
        // Clamps here; Cloth Config instead flags out-of-range input as an error.
        return Math.max(min, Math.min(max, Double.parseDouble(text.trim())));
    }
}
