package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.dorrimex.android.profile.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import navigation.ChatNavigator;
import org.junit.Test;
import org.robolectric.Robolectric;
import start.JobTest;

/**
 * Another user's profile, opened as a chat avatar opens it, through the app's graph: the header
 * shows the relation the backend reports, and the left button acts on it.
 */
public class OtherProfileTest extends JobTest {

  private Activity openProfile(String userId) throws Exception {
    ChatNavigator.INSTANCE.openProfile(userId);
    Intent intent = shadowOf((Application) context).getNextStartedActivity();
    String screen = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().visible().get();
  }

  private boolean friends(String a, String b) {
    for (JsonElement e : backend.collection("friends")) {
      JsonObject f = e.getAsJsonObject();
      boolean pair = f.get("userId").getAsString().equals(a) && f.get("friendId").getAsString().equals(b)
          || f.get("userId").getAsString().equals(b) && f.get("friendId").getAsString().equals(a);
      if (pair && f.get("status").getAsString().equals("friend")) return true;
    }
    return false;
  }

  @Test
  public void confirmingARequestFromTheProfileMakesTheTwoFriends() throws Exception {
    signIn("kemi");
    startHome();
    Activity profile = openProfile("femi");
    View root = profile.getWindow().getDecorView();
    waitUntil(() -> texts(root).contains("Confirm"));
    assertTrue(texts(root).contains("Femi Okon"));

    profile.findViewById(R.id.tv_left).performClick();
    waitUntil(() -> friends("kemi", "femi") && texts(root).contains("Chat") && !texts(root).contains("Confirm"));
    assertTrue(friends("kemi", "femi"));
    assertEquals(false, texts(root).contains("Confirm"));
  }

  @Test
  public void withdrawingOwnRequestLeavesTheTwoStrangers() throws Exception {
    signIn("femi");
    startHome();
    Activity profile = openProfile("kemi");
    View root = profile.getWindow().getDecorView();
    waitUntil(() -> texts(root).contains("Requested"));

    profile.findViewById(R.id.tv_left).performClick();
    waitUntil(() -> texts(root).contains("Add friend"));
    assertTrue(texts(root).contains("Add friend"));
    assertEquals(0, backend.collection("friends").asList().stream()
        .filter(e -> e.getAsJsonObject().get("userId").getAsString().equals("femi")).count());
  }
}
