/*
 * Parses the RFC 2253 string form of a principal's distinguished name, using a cursor that all of
 * its methods share. readKey skips blanks, reads an attribute type up to '=' or a blank, drops an
 * 'OID.' prefix and leaves pos on the value's first non-blank character. readChar decodes one
 * backslash escape, including UTF-8 bytes written as hex pairs, and decodeHex turns two hex digits
 * into a byte. Because pos, keyStart and keyEnd carry over between calls, the calls must run in
 * sequence on one instance.
 */
package welderex.hub;

import javax.security.auth.x500.X500Principal;

public final class DnParser {

    public final String dn;
    public final int length;

    /**
     * Character buffer that every parsing method indexes; bounds checks compare against length,
     * the length of dn.
     */
    public char[] chars;
    /**
     * readChar leaves the cursor on the last character of the escape, and readKey leaves it on the
     * first non-blank character of the value.
     */
    public int pos;
    public int start;
    /**
     * keyStart and keyEnd bound the last attribute type that readKey read, with keyEnd exclusive;
     * keyStart moves past an 'OID.' prefix.
     */
    public int keyEnd;
    public int keyStart;

    public DnParser(X500Principal principal) {
        // The RFC 2253 form is the escaped syntax the methods below expect, and length is fixed
        // from it.
        dn = principal.getName(X500Principal.RFC2253);
        length = dn.length();
    }

    // decode the two hex digits at index into a byte value
    public final int decodeHex(int index) {
        // Both digits must lie inside the DN, so index can be at most length - 2.
        if (index + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        char hi = chars[index];
        if (hi >= '0' && hi <= '9') {
            hi -= '0';
        } else if (hi >= 'a' && hi <= 'f') {
            hi -= 'W'; // 'a' - 10
        } else if (hi >= 'A' && hi <= 'F') {
            hi -= '7'; // 'A' - 10
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        char lo = chars[index + 1];
        if (lo >= '0' && lo <= '9') {
            lo -= '0';
        } else if (lo >= 'a' && lo <= 'f') {
            lo -= 'W'; // 'a' - 10
        } else if (lo >= 'A' && lo <= 'F') {
            lo -= '7'; // 'A' - 10
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        // Example: "c3" gives hi 12 and lo 3, so the result is 12 * 16 + 3 = 195.
        return (hi << 4) + lo;
    }

    // parse RFC2253 ESC sequence
    public final char readChar() {
        // pos comes in on the backslash, and the pre-increment moves it to the character after it;
        // a lone trailing backslash fails here.
        if (++pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // Special characters escaped literally are returned as they are; anything else must be two
        // hex digits.
        switch (chars[pos]) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '=':
            case '+':
            case ',':
            case ';':
            case '<':
            case '>':
            case '*':
                return chars[pos];
            default:
                int res = decodeHex(pos);
                // pos now sits on the second hex digit of the pair.
                pos++;
                if (res < 128) {
                    return (char) res;
                } else if (res >= 192 && res <= 247) {
                    int count;
                    if (res <= 223) {
                        count = 1;
                        res = res & 0x1F;
                    } else if (res <= 239) {
                        count = 2;
                        res = res & 0x0F;
                    } else {
                        count = 3;
                        res = res & 0x07;
                    }
                    // Each continuation byte must be another \XX escape of the form 10xxxxxx, or
                    // the result is '?'. Example: \C3\A9 gives 195, masked to 3, then 169 adds 41,
                    // so (3 << 6) + 41 = 233, which is 'é'.
                    for (int i = 0; i < count; i++) {
                        pos++;
                        if (pos == length || chars[pos] != '\\') {
                            return '?';
                        }
                        pos++;
                        int b = decodeHex(pos);
                        pos++;
                        if ((b & 0xC0) != 0x80) {
                            return '?';
                        }
                        res = (res << 6) + (b & 0x3F);
                    }
                    return (char) res;
                } else {
                    // Bytes from 128 to 191 and bytes above 247 cannot start a sequence.
                    return '?';
                }
        }
    }

    // read key of attribute type/value pair
    public final String readKey() {
        // skip white space
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null; // reached the end of DN
        }
        // mark the beginning of attribute type
        keyStart = pos;

        // attribute type chars
        pos++;
        // The type runs until '=' or a blank, and reaching the end first means no value follows.
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // mark the end of attribute type
        keyEnd = pos;

        // white space between attribute type and '=' must be followed by '='
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] == ' ') {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }

        // skip '='
        pos++;

        // skip the white space
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // strip the "OID." prefix
        if ((keyEnd - keyStart > 4) && (chars[keyStart + 3] == '.')
                && (chars[keyStart] == 'O' || chars[keyStart] == 'o')
                && (chars[keyStart + 1] == 'I' || chars[keyStart + 1] == 'i')
                && (chars[keyStart + 2] == 'D' || chars[keyStart + 2] == 'd')) {
            // The prefix check ignores case. Example: "OID.1.2" is longer than 4 and has '.' at
            // offset 3, so the key returned is "1.2".
            keyStart += 4;
        }
        // Only the type is returned here; the value is still unread at pos.
        return new String(chars, keyStart, keyEnd - keyStart);
    }
}
