/*
 * Empty base type with no fields or behavior.
 */
package editor.glitch.handler;

public class EditInfoBase {
}
