package app.text;

/** Makes free text safe for an XML attribute of the cloud request. */
public final class StringEncoder {
    private StringEncoder() {
    }

    /** null becomes ""; characters XML does not allow are dropped. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
                    || Character.isSurrogate(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
