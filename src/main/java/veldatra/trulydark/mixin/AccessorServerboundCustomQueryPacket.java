/*
 * Mixin-generated getters give read-only access to the target class's transaction id and data
 * fields; no setters are declared.
 */
package veldatra.trulydark.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_2913;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2913.class)
public interface AccessorServerboundCustomQueryPacket {
    @Accessor("transactionId")
    int getTransactionId();
    @Accessor("data")
    class_2540 getData();
}
