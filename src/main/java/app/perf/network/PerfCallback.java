/*
 * Wraps an HTTP callback so that each outcome feeds a network request metric before the wrapped
 * callback runs. The metric builder is made from the transport manager at construction, and the
 * caller supplies the start time and timer. On a response, the response, the builder, the start
 * time and a timer reading go to a static helper of FirebasePerfOkHttpClient. On a failure, the
 * builder is filled from the call's request and logged through NetworkMetricUtils before the
 * exception reaches the delegate.
 */
package app.perf.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import metrics.NetworkRequestMetricBuilder;

import transport.TransportManager;

import java.io.IOException;

import http.Call;
import http.Callback;
import http.HttpUrl;
import http.Request;
import http.Response;

public class PerfCallback implements Callback {
    public final Callback delegate;
    public final NetworkRequestMetricBuilder metricBuilder;
    public final long startTime;
    public final Timer timer;

    public PerfCallback(Callback delegate,
                 TransportManager transportManager,
                 Timer timer,
                 long startTime
    ) {
        this.delegate = delegate;
        // Each wrapper builds its own builder, so separate calls never share metric state.
        this.metricBuilder = NetworkRequestMetricBuilder.builder(transportManager);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public void onResponse(Call call, Response response) {
        long rpcRequestDuration = timer.b();
        FirebasePerfOkHttpClient.a(response,  metricBuilder, startTime, rpcRequestDuration);
        delegate.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, IOException exception) {

        Request request = call.request();
        // A null request, URL or method leaves that field unset, and the failure is still logged.
        if (request != null) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                this.metricBuilder.setUrl(httpUrl.toUrl().toString());
            }
            if (request.method() != null) {
                this.metricBuilder.setHttpMethod(request.method());
            }
        }

        this.metricBuilder.setRequestStartTime(startTime);
        this.metricBuilder.setTimeToResponseInitiated(this.timer.b());
        // Logging happens before the delegate runs, so the metric is recorded even if the delegate
        // then throws.
        NetworkMetricUtils.logMetric(metricBuilder);
        delegate.onFailure(call, exception);
    }
}
