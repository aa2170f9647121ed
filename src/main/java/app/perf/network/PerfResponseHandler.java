/*
 * Wraps an Apache HttpClient response handler. It writes the response's status code, payload size
 * and content type into a metric builder and stops that builder before the wrapped handler turns
 * the response into a result. The caller supplies both the timer and the builder. This handler
 * only adds the response fields and stops the builder.
 */
package app.perf.network;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkRequestMetricBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class PerfResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final NetworkRequestMetricBuilder metricBuilder;

    public PerfResponseHandler(ResponseHandler<? extends T> responseHandler,
                               Timer timer,
                               NetworkRequestMetricBuilder metricBuilder) {
        this.delegate = responseHandler;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public T handleResponse(HttpResponse httpResponse) throws IOException {
        this.metricBuilder.setTimeToResponseInitiated(this.timer.b());
        this.metricBuilder.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());
        // A null length or content type leaves that field unset instead of writing a placeholder.
        Long responsePayloadSize = NetworkMetricUtils.getContentLength(httpResponse);
        if (responsePayloadSize != null) {
            this.metricBuilder.setResponsePayloadBytes(responsePayloadSize.longValue());
        }

        String responseContentType = NetworkMetricUtils.getContentType(httpResponse);
        if (responseContentType != null) {
            this.metricBuilder.setResponseContentType(responseContentType);
        }

        // Stopped before the delegate runs, so the metric is stopped even if the delegate throws.
        this.metricBuilder.stop();
        return this.delegate.handleResponse(httpResponse);
    }
}
