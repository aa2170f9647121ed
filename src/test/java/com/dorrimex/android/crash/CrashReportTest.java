/*
 * Starts the home screen, then throws an uncaught exception on a new thread. It checks that the
 * app asks to open the crash screen, and that this screen shows the exception's message and a
 * frame from this class. It also checks that the crash screen finishes at once when built without
 * a throwable.
 */
package com.dorrimex.android.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.dorrimex.android.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.JobTest;

/** Job: after the start, an uncaught exception opens the crash screen with its stack trace. */
public class CrashReportTest extends JobTest {

  @Test
  public void anUncaughtExceptionOpensTheCrashScreenWithItsTrace() throws Exception {
    startHome();
    Thread worker = new Thread(() -> {
      throw new IllegalStateException("Boom at kick-off");
    });
    worker.start();
    // The uncaught-exception handler runs on the dying thread before it ends, so joining ensures
    // the crash intent is already queued.
    worker.join();

    Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CrashReportActivity.class.getName(), crash.getComponent().getClassName());
    CrashReportActivity screen = Robolectric.buildActivity(CrashReportActivity.class, crash).setup().get();
    String shown = ((TextView) screen.findViewById(R.id.crash_content_tv)).getText().toString();
    assertTrue(shown, shown.startsWith("java.lang.IllegalStateException: Boom at kick-off"));
    // The throwing lambda is compiled into this class, so its frame names CrashReportTest.
    assertTrue(shown, shown.contains("at com.dorrimex.android.crash.CrashReportTest"));
    // Started with no throwable, the screen closes at once.
    assertTrue(Robolectric.buildActivity(CrashReportActivity.class).setup().get().isFinishing());
  }
}
