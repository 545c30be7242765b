/*
 * Builds the app's POST calls as cold Observables, so nothing is sent until subscription and each
 * new subscription sends the request again. execute gathers the request's parameters, picks a form
 * or multipart body, posts to the URL that NET_URL builds from the suffix, then parses the reply
 * into the given BaseResponse subclass and routes it by ret. Every call shares one OkHttpClient.
 */
package com.zenvarix.habit.common.base.net;

import com.alibaba.fastjson.JSON;
import com.zenvarix.habit.module.net.NET_CODE;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.net.exception.NeedLoginException;
import com.zenvarix.habit.module.net.exception.NetException;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Sends a request to NET_URL's server when subscribed, on an io thread, and parses the envelope.
 * A reply whose ret is not 200 reaches onError: NeedLoginException for 40001, else NetException
 * with the server's msg; a failed connection is a NetException with code -1.
 */
public class BaseRXNetApi {
    public enum RXExecuteType {POST}

    /**
     * One client for every call, so its connection pool is shared; a connect over 15 s or a read
     * waiting over 30 s throws and ends as a NetException.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Form-encoded variant: only the text parameters are sent, and any files listed on req are not
     * read.
     */
    public static <T extends BaseResponse> Observable<T> rx_doExecuteQuick(String urlSuffix, RXExecuteType type, final BaseRequest req, Class<T> cls) {
        return execute(urlSuffix, req, false, cls);
    }

    /**
     * Multipart variant: the text parameters plus each file in req.baseMulitRequests.
     */
    public static <T extends BaseResponse> Observable<T> rx_doExecuteMedia(String urlSuffix, BaseRequest req, Class<T> cls) {
        return execute(urlSuffix, req, true, cls);
    }

    private static <T extends BaseResponse> Observable<T> execute(final String urlSuffix, final BaseRequest req, final boolean media, final Class<T> cls) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T response;
                try {
                    // A null req still sends the shared user id and token, taken from a fresh
                    // BaseRequest.
                    Map<String, String> params = (req == null ? new BaseRequest() : req).bulitReqMap();
                    RequestBody body = media ? multipartBody(params, req) : formBody(params);
                    Request request = new Request.Builder().url(NET_URL.getInstance().getUrl(urlSuffix))
                            .addHeader("Isapp", "true")
                            .addHeader("User-Agent", "Android")
                            .post(body)
                            .build();
                    // execute() blocks until the reply arrives, which is why the Observable
                    // subscribes on the io scheduler.
                    Response httpResponse = client.newCall(request).execute();
                    // A body that is not valid JSON throws here; a body that parses to null is
                    // turned into an exception so that it takes the same path.
                    response = JSON.parseObject(httpResponse.body().string(), cls);
                    if (response == null) {
                        throw new java.io.IOException("empty reply");
                    }
                } catch (Exception e) {
                    // Every transport or parse failure, timeouts included, becomes NET_CODE.C_M1
                    // with the exception's message. The return keeps a null response from reaching
                    // the checks below.
                    subscriber.onError(new NetException(NET_CODE.C_M1, e.getMessage()));
                    return;
                }
                // Only a ret equal to NET_CODE.C_200 emits a value. The HTTP status is not
                // checked, so any reply with a parsable envelope is judged by ret alone.
                if (response.ret == NET_CODE.C_200) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else if (response.ret == NET_CODE.C_401) {
                    subscriber.onError(new NeedLoginException(response.msg));
                } else {
                    subscriber.onError(new NetException(response.ret, response.msg));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private static RequestBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are left out rather than sent; for example, a stored user without a
            // token sends user_id alone.
            if (e.getValue() != null) {
                builder.add(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    private static RequestBody multipartBody(Map<String, String> params, BaseRequest req) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        if (req.baseMulitRequests != null) {
            for (BaseMulitRequest part : req.baseMulitRequests) {
                // Each file becomes a part under its field name, with the file's own name as the
                // filename, and its body is read from disk with the parsed media type.
                builder.addFormDataPart(part.name, part.file.getName(), RequestBody.create(MediaType.parse(part.mediaType), part.file));
            }
        }
        return builder.build();
    }
}
