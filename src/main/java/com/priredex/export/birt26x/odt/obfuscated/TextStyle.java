package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;

/**
 * The style of text: font, size in points, colour, underline (flag 0x40) and strike-through (flag 0x80).
 * definedFlags marks what the style sets.
 */
final class TextStyle {

	/**
	 * SIZE and COLOR are only set in definedFlags; UNDERLINE and STRIKE_THROUGH are also bits of
	 * flags.
	 */
	static final int SIZE = 0x1, COLOR = 0x2, UNDERLINE = 0x40, STRIKE_THROUGH = 0x80;

	void setFontSize(float fontSize) {
		this.fontSize = fontSize;
		definedFlags |= SIZE;
	}

	void setStrikeThrough(boolean strikeThrough) {
		// Sets or clears the bit; either way the property counts as defined.
		flags = strikeThrough ? flags | STRIKE_THROUGH : flags & ~STRIKE_THROUGH;
		definedFlags |= STRIKE_THROUGH;
	}

	void setColor(Color color) {
		this.color = color;
		definedFlags |= COLOR;
	}

	boolean is(int flag) { return (flags & flag) != 0; }

	TextRun run;
	int flags;
	int definedFlags;
	LocaleHolder locale;
	/**
	 * Used as 10 points even when SIZE is not defined.
	 */
	float fontSize = 10.0f;
	Color color;
}
