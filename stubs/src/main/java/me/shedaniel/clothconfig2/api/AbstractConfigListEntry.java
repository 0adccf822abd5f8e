// Replacement for Cloth Config's config entry: one row of the generated screen.
package me.shedaniel.clothconfig2.api;

import standin.OptionsScreen;

public class AbstractConfigListEntry<T> {
    final OptionsScreen.Row<T> row;

    public AbstractConfigListEntry(OptionsScreen.Row<T> row) {
        this.row = row;
    }
}
