/*
 * Interface with no methods in this code.
 */
package app.effects.ui;

public interface EffectTapListener {
}
