/*
 * Runs the app's cold start once under Robolectric and reports where it ends. start publishes the
 * backend's address before any provider or activity exists, then builds the launcher activity and,
 * when that one starts another, that one too. collectTexts walks the shown window depth first, and
 * the finally block stops the backend whichever step fails.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.Backend;

/**
 * The README's start command (not part of the test run): starts the app under Robolectric the way
 * Android would, with the backend stand-in up on the data folder named by -Dsporty.data (default
 * stubs/backend/data): the manifest's providers, then the launcher activity and the activity it
 * starts. Prints that activity and its visible texts, and writes a PNG of its window to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    Backend backend = new Backend(new File(System.getProperty("sporty.data", "stubs/backend/data")));
    // Port 0 lets the system pick a free port, and start returns the one it bound, so the property
    // always names the port actually in use.
    System.setProperty("sporty.backend", "http://127.0.0.1:" + backend.start(0) + "/");
    try {
      Context context = RuntimeEnvironment.getApplication();
      // Android creates the providers before the application; Robolectric created the application
      // first, and its start set WorkManager up on demand for the work it enqueued (that work goes
      // on). Let that instance go, so that ChatInitProvider sets WorkManager up as on a device.
      androidx.work.impl.WorkManagerImpl.setDelegate(null);
      // GET_PROVIDERS is what fills in the providers array; each provider is created from its
      // class name, so a provider class absent from the test classpath fails here with
      // ClassNotFoundException.
      for (ProviderInfo provider : context.getPackageManager()
          .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
        // As declared, with its permissions and meta-data (a file provider needs them).
        Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
            .create(provider);
      }
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      Activity entry = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
      // This is the intent the entry activity passed to startActivity, or null when it started
      // none; in that case the entry itself is the screen reported.
      Intent next = shadowOf(entry).getNextStartedActivity();
      Activity shown = next == null ? entry
          : Robolectric.buildActivity(activityClass(next), next).setup().visible().get();

      View window = shown.getWindow().getDecorView();
      List<String> texts = new ArrayList<>();
      collectTexts(window, texts);
      System.out.println("activity: " + shown.getClass().getName());
      System.out.println("texts: " + texts);

      // A window not yet laid out measures 0 by 0, and createBitmap rejects a zero size, so each
      // side is at least 1 pixel.
      Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1),
          Bitmap.Config.ARGB_8888);
      // The class runs in NATIVE graphics mode, which is what lets draw put real pixels into the
      // bitmap.
      window.draw(new Canvas(bitmap));
      // The path is relative to the working directory, and the target folder must already exist or
      // FileOutputStream throws.
      File png = new File("target/start-screen.png");
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screen: " + png.getAbsolutePath());
    } finally {
      backend.stop();
    }
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
    // The intent must name its component, as a launch intent does, or there is no class name to
    // load.
    return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
  }

  private static void collectTexts(View view, List<String> texts) {
    // A hidden or gone view drops its whole subtree, so a text inside a hidden container is never
    // listed.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // EditText is a TextView, so a field's typed content is listed too; empty texts are skipped.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
