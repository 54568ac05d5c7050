/*
 * Splits a target at '?' into a leading part and a query of '&'-joined key=value pairs,
 * URL-decoding each key and value as UTF-8. getParam rebuilds the map on every call, and a
 * malformed escape makes the whole query count as having no parameters.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs;

import com.annimon.stream.Optional;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParser {

    private Map<String, String> parseQuery(final String query) throws UnsupportedEncodingException {
        final Map<String, String> params = new HashMap<>();
        for (final String param : query.split("&")) {
            String[] pair = param.split("=");
            // A pair without '=' maps to an empty value, and for a repeated key the last
            // occurrence wins.
            params.put(URLDecoder.decode(pair[0], "UTF-8"), (pair.length > 1) ? URLDecoder.decode(pair[1], "UTF-8") : "");
        }
        return params;
    }

    private Map<String, String> extractQuery(String target) {
        try {
            // Only the text between the first and second '?' is parsed, e.g. a?b=1?c=2 yields the
            // query b=1.
            final String[] split = target.split("\\?");
            if (split.length > 1) {
                return parseQuery(split[1]);
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
        }
        return new HashMap<>();
    }

    public Optional<String> getAuthority(String target) {
        final String[] split = target.split("\\?");
        if (split.length >= 1) {
            return Optional.of(split[0]);
        }
        return Optional.empty();
    }

    public Optional<String> getParam(String target, String key) {
        if (extractQuery(target).containsKey(key)) {
            return Optional.of(extractQuery(target).get(key));
        }
        return Optional.empty();
    }
}
