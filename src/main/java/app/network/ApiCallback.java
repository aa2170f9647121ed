/*
 * Turns a Retrofit Callback into overridable hooks: beforeHandle, then onSuccess or onError, then
 * afterHandle. Both entry points first ask shouldIgnore, which drops results for cancelled calls
 * or for a Fragment or Activity that is gone or finishing. Those screens are held weakly, so a
 * pending call does not keep them in memory. onResponse stores the HTTP code, request URL and any
 * parsed ErrorResponse in fields before the hooks run.
 */
package app.network;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.context.AppContext;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback<T> implements Callback<T> {

    /**
     * When set, this is checked instead of activityRef; activityRef is then never consulted.
     */
    public WeakReference<Fragment> fragmentRef;
    public WeakReference<Activity> activityRef;
    public int code;
    /**
     * Stays null unless a non-2xx error body parses; a failed parse leaves it unchanged.
     */
    public ErrorResponse error;
    public HttpUrl requestUrl;

    public ErrorResponse getError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public void beforeHandle() {
        //to override.
    }

    public void afterHandle() {
        //to override.
    }

    public void onSuccess(T value) {
        //to override.
    }

    public void onError(Throwable t) {
        //to override.
    }

    public boolean shouldIgnore(Call<T> filteringTaskResultCall) {
        if (filteringTaskResultCall.isCanceled()) {
            return true;
        }

        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            return fragment == null
                            || fragment.getActivity() == null
                            || fragment.getActivity().isFinishing()
                            || fragment.isDetached();
        }

        if (activityRef != null) {
            Activity activity = activityRef.get();
            return activity == null || activity.isFinishing();
        }

        return false;
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (shouldIgnore(call)) return;
        // Recorded before beforeHandle so every hook can read this response's URL and code.
        requestUrl = call.request().url();
        code = response.code();
        beforeHandle();
        if (response.isSuccessful()) {
            T body = response.body();
            if (body != null) {
                try {
                    onSuccess(body);
                } catch (Exception e) {
                    // A throw inside onSuccess goes to onError, so afterHandle still runs.
                    onError(e);
                }
            } else {
                // A 2xx with no body reaches onError with null, the same as an HTTP error.
                onError(null);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    error = new Gson().fromJson(errorBody.string(), ErrorResponse.class);
                } catch (Exception ignored) {
                }
            }
            try {
                // On a new instance, a 404 whose body did not parse shows "HTTP 404 ERROR: null";
                // Toast failures are swallowed so onError still runs.
                Toast.makeText(AppContext.instance.getContext(), "HTTP " + getCode() + " ERROR: " + error, Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
            onError(null);
        }
        afterHandle();
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // Transport failures skip recording, so getCode keeps its earlier value, 0 on a new
        // instance.
        if (shouldIgnore(call)) return;
        beforeHandle();
        onError(t);
        afterHandle();
    }
}
