/*
 * Both methods wrap the JDK's form codec with UTF-8, so a space becomes "+"; for example, "a b&c"
 * encodes to "a+b%26c".
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding and decoding of query values, in UTF-8.
 */
public final class UrlCodec {

    private UrlCodec() {
    }

    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    public static String decode(String value) throws UnsupportedEncodingException {
        // A malformed escape such as "%G1" throws IllegalArgumentException.
        return URLDecoder.decode(value, "UTF-8");
    }
}
