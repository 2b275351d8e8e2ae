/* Stand-in for RxHttp's RxHttpNoBodyParam (not served): a request without a body (GET). */
package rxhttp;

import okhttp3.RequestBody;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    RxHttpNoBodyParam(String method, String url) {
        super(method, url);
    }

    @Override
    protected RequestBody body() {
        return null;
    }
}
