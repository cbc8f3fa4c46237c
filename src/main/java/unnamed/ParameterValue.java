/*
 * Pairs a ParameterType with a value. String input is parsed through the type, and other objects
 * are kept as given. Unless ValidationConfig.skipValidation is set, the constructor throws for a
 * value the type rejects and logs characters in the formatted text that XML does not allow.
 */
package unnamed;

import java.util.logging.Logger;

public class ParameterValue {

    public static final Logger LOGGER = Logger.getLogger(ParameterValue.class.getName());

    public final ParameterType type;
    public final Object value;


    public ParameterValue(ParameterType type, Object value) throws ParameterException {
        this.type = type;
        this.value = value instanceof String ? type.parse((String) value) : value;
        if (ValidationConfig.skipValidation) return;
        if (!getType().isValid(this.getValue()))
            throw new ParameterException("Invalid value for " + getType() + ": " + getValue());
        validateXmlChars(this.toString());
    }

    public ParameterType getType() {
        return this.type;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.getType().format(this.getValue());
    }

    public void validateXmlChars(String s) {
        int c;
        // Steps by code point, so a surrogate pair moves i forward by two. A lone surrogate or 0x1
        // is logged, while tab, newline and carriage return pass.
        for (int i = 0; i < s.length(); i += Character.charCount(c)) {
            c = s.codePointAt(i);
            if (c != 0x9 && c != 0xA && c != 0xD
                    && !((c >= 0x20) && (c <= 0xD7FF))
                    && !((c >= 0xE000) && (c <= 0xFFFD))
                    && !((c >= 0x10000) && (c <= 0x10FFFF)))
                LOGGER.warning("Found invalid XML char code: " + c);
        }
    }

}
