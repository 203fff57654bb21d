package com.dalviNo.data.local;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers the http://mock.api requests of FeedLocalDataSource without any network: the body is
 * the app asset named by the request path (for example "/login.json" reads assets/login.json).
 * A path with no such asset gets 404 with an empty JSON body.
 */
public class LocalIntercepter implements Interceptor {

    private static final MediaType JSON = MediaType.parse("application/json");
    private final Context mContext;

    public LocalIntercepter(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String assetName = request.url().encodedPath().substring(1);
        int code = 200;
        String message = "OK";
        byte[] body;
        try (InputStream in = mContext.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            body = out.toByteArray();
        } catch (IOException e) {
            code = 404;
            message = "Not Found";
            body = "{}".getBytes();
        }
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(message)
                .body(ResponseBody.create(JSON, body))
                .build();
    }
}
