/*
 * Runs a local JDK HttpServer on a free port that answers every path with the text in reply and
 * records the last request's path and SimpleHeader value. With it, the tests check how
 * RxHttpHelper turns the {code, msg, data} envelope into a result or an error, and when it adds
 * the token header. Each test sets reply before calling, and the blocking calls make sure the
 * server has answered before the recorded fields are read.
 */
package com.norsaza.passengershortcut.utils.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxhttp.wrapper.exception.ParseException;

/** J19: the envelope rules of BaseResponseParser and the token header of RxHttpHelper. */
@RunWith(RobolectricTestRunner.class)
public class RxHttpHelperTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread reads reply and writes path and tokenHeader,
     * while the test thread does the reverse.
     */
    private volatile String reply;
    private volatile String path;
    private volatile String tokenHeader;

    @Before public void startServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().getPath();
            tokenHeader = ex.getRequestHeaders().getFirst("SimpleHeader");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After public void stopServer() {
        server.stop(0);
    }

    @Test public void codeZeroWithDataGivesTheData() {
        reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"张三\",\"amount\":\"12.50\",\"id\":7}}";
        // The trailing 7 fills %s in the url, giving the path /customer/7.
        ResBody.Customer c = RxHttpHelper.get(base + "customer/%s", false, ResBody.Customer.class, 7).blockingFirst();
        assertEquals("/customer/7", path);
        assertEquals("张三", c.name);
        assertEquals(7, c.id);
    }

    @Test public void otherCodeGivesParseExceptionWithCodeAndMsg() {
        reply = "{\"code\":406,\"msg\":\"受限\",\"data\":null}";
        // ignoreElements().blockingGet() returns the error instead of throwing it, so its type and
        // fields can be checked.
        Throwable e = RxHttpHelper.get(base + "customer", false, ResBody.Customer.class).ignoreElements().blockingGet();
        assertTrue(e instanceof ParseException);
        // The envelope's code comes back as a string error code and its msg as the message.
        assertEquals("406", ((ParseException) e).getErrorCode());
        assertEquals("受限", e.getMessage());
    }

    @Test public void codeZeroWithoutDataGivesNobodyException() {
        reply = "{\"code\":0,\"msg\":\"ok\"}";
        Throwable e = RxHttpHelper.post(base + "customer/account", new Object(), true, ResBody.Customer.class)
                .ignoreElements().blockingGet();
        assertTrue(String.valueOf(e), e instanceof NobodyException);
    }

    @Test public void tokenHeaderOnlyWhereAssemblyIsEnabled() {
        reply = "{\"code\":0,\"msg\":\"ok\",\"data\":\"ok\"}";
        RxHttpHelper.initRxHttp();
        // The token is stored after initRxHttp, and the next request still sends it, so it is read
        // when each request is made.
        MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).put(Tags.MMKVTags.ACCOUNT_TOKEN, "tk-1");
        RxHttpHelper.get(base + "customer", true, String.class).blockingFirst();
        assertEquals("Bearer tk-1", tokenHeader);
        RxHttpHelper.get(base + "customer", false, String.class).blockingFirst();
        assertNull(tokenHeader);
    }
}
