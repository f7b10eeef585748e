package com.zalviria.sdk;

/**
 * The standard JSON escapes: quote, backslash and control characters, and with escapeNonAscii
 * every character above 0x7F as \\uXXXX.
 */
public final class EscapeConstants {
    public static final CharacterEscapes DEFAULT = new CharacterEscapes() {
        @Override
        public String escape(char c, boolean escapeNonAscii) {
            switch (c) {
                case '"':
                    return "\\\"";
                case '\\':
                    return "\\\\";
                case '\n':
                    return "\\n";
                case '\r':
                    return "\\r";
                case '\t':
                    return "\\t";
                default:
                    return c < 0x20 || (escapeNonAscii && c > 0x7F) ? String.format("\\u%04x", (int) c) : null;
            }
        }
    };

    private EscapeConstants() {
    }
}
