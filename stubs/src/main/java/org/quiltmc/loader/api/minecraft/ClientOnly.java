// Stand-in for Quilt's client-only marker annotation.
package org.quiltmc.loader.api.minecraft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ClientOnly {}
