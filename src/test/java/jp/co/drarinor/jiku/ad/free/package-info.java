/**
 * The chart test reads drawn pixels, so every test here draws with native graphics: one
 * graphics mode keeps one sandbox, and libbonzo can be loaded by one class loader only.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package jp.co.drarinor.jiku.ad.free;

import org.robolectric.annotation.GraphicsMode;
