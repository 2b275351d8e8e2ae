/* Stand-in for RxHttp's Param (not served): the request as the assembly function sees it. */
package rxhttp.wrapper.param;

public interface Param {

    /**
     * Adds a header to the request and returns the request.
     */
    Param addHeader(String key, String value);
}
