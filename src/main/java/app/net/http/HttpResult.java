package app.net.http;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpResult {

    public HttpResult(int statusCode, byte[] body, boolean notModified, long timeMs, List<Header> allHeaders) {
        // A null header list gives a null map, and an empty list gives an empty immutable map.
        this(statusCode, body, buildHeaderMap(allHeaders), allHeaders, notModified, timeMs);
    }

    public HttpResult(int statusCode, byte[] body, Map<String, String> headerMap, List<Header> allHeaders, boolean notModified, long timeMs) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headerMap;
        if (allHeaders == null) {
            this.allHeaders = null;
        } else {
            // This is a read-only view. Later changes to the caller's list still show through it.
            this.allHeaders = Collections.unmodifiableList(allHeaders);
        }
        this.notModified = notModified;
    }

    /** The HTTP response status */
    public final int statusCode;

    /** The HTTP response body */
    public final byte[] body;

    /** The HTTP response headers */
    public final Map<String, String> headers;

	/**
	 * The list of all HTTP headers. Null if no header list was given.
	 */
	public final List<Header> allHeaders;

    /** True if the response was not modified */
    public final boolean notModified;

    /**
     * Lookup ignores case, so get("content-type") finds "Content-Type". When a name repeats, the
     * last header's value wins.
     */
    private static Map buildHeaderMap(List<Header> headers) {
        Map headerMap;
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            headerMap = Collections.emptyMap();
        } else {
            headerMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (Header header : headers) {
                headerMap.put(header.name, header.value);
            }
        }
        return headerMap;
	}
}
