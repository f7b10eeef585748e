package com.zalviria.sdk;

/**
 * Says how a character is written inside a JSON string: null writes it as it is.
 */
public abstract class CharacterEscapes {
    public abstract String escape(char c, boolean escapeNonAscii);
}
