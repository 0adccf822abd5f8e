/*
 * Mixin-generated accessors on the target class: two getters read its identifier and data fields,
 * and three setters replace its transaction id, identifier and data after construction.
 */
package veldatra.trulydark.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_2899;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2899.class)
public interface AccessorClientboundCustomQueryPacket {
    @Accessor("identifier")
    class_2960 getIdentifier();

    @Accessor("data")
    class_2540 getData();

    @Mutable
    @Accessor("transactionId")
    void trulydark$setTransactionId(int transactionId);

    @Mutable
    @Accessor("identifier")
    void trulydark$setIdentifier(class_2960 identifier);

    @Mutable
    @Accessor("data")
    void trulydark$setData(class_2540 data);
}
