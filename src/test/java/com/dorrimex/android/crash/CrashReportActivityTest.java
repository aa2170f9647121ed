package com.dorrimex.android.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CrashReportActivityTest {

    @Test
    public void showsTheStackTraceOfTheThrowableExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReportActivity.class)
                .putExtra("throwable", new IllegalStateException("boom"));
        ActivityController<CrashReportActivity> controller = Robolectric.buildActivity(CrashReportActivity.class, intent);
        CrashReportActivity activity = controller.setup().get();

        TextView content = activity.findViewById(R.id.crash_content_tv);
        assertTrue(content.getText().toString().startsWith("java.lang.IllegalStateException: boom"));
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void finishesWithoutAThrowable() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReportActivity.class);
        CrashReportActivity activity = Robolectric.buildActivity(CrashReportActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
