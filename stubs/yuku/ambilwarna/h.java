/*
 * STAND-IN: the listener of an outside colour-picker library (its names come obfuscated). a(color)
 * is called with the colour picked when the dialog is confirmed.
 */
package yuku.ambilwarna;

public interface h {
	void a(int color);
}
