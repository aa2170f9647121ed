/*
 * Drives FirebaseCloudMessagingService directly with RemoteMessage objects built from flat
 * key/value pairs, then reads back what Robolectric's NotificationManager shadow recorded. The
 * first test sends one push per source, plus two that must show nothing and one news push sent
 * before and after sign-in, then counts the title/text pairs. The second test checks that
 * onNewToken stores the token in UserSession and that a later sign-in writes a device_tokens
 * record to the backend. Both tests call startHome() first so the app is running.
 */
package com.dorrimex.android.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import session.UserSession;
import start.JobTest;

/** Job: a push is routed by its data's source: marketing, spray, match-update and news pushes show their notifications. */
public class PushRoutingTest extends JobTest {

  /** A message as Firebase hands it over: data keys, plus the notification part under gcm.n.*. */
  private static RemoteMessage message(String... keyValues) {
    Bundle bundle = new Bundle();
    // keyValues is read as alternating key, value; an odd count throws
    // ArrayIndexOutOfBoundsException on the last key, and every value is stored as a string.
    for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
    // The message is built from the bundle without any delivery step, so onMessageReceived sees
    // the same extras a delivered push carries.
    return new RemoteMessage(bundle);
  }

  private List<String> shownTexts() {
    List<String> shown = new ArrayList<>();
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Every notification adds exactly two entries, title then text, so entry 2k is a title and
    // 2k+1 is its text. A missing extra becomes the string "null" through String.valueOf rather
    // than being skipped.
    for (Notification n : shadowOf(manager).getAllNotifications()) {
      shown.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
      shown.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
    return shown;
  }

  @Test
  public void eachKnownSourceShowsItsNotificationAndOthersDoNot() throws Exception {
    startHome();
    // create() runs the service's onCreate, and the test then calls its methods directly, so each
    // message is handled on the test thread.
    FirebaseCloudMessagingService service = Robolectric.buildService(FirebaseCloudMessagingService.class).create().get();

    service.onMessageReceived(message("source", "marketing", "deeplink", "sporty://home",
        "gcm.n.e", "1", "gcm.n.title", "Derby day", "gcm.n.body", "Enyimba meet Rivers tonight"));
    service.onMessageReceived(message("source", "spray", "type", "LIKE", "sprayId", "s-42",
        "fromUserId", "ada", "fromUserNickname", "Ada Obi"));
    service.onMessageReceived(message("source", "facts_2", "type", "EVENT_SCORE", "eventId", "sr:match:9001",
        "fixtureSportId", "sr:sport:1", "fixtureHomeTeamName", "Enyimba FC", "fixtureAwayTeamName", "Rivers United",
        "eventScore", "2:1", "eventStatus", "live"));
    // A favourite-team news push shows for a signed-in user only.
    String[] news = {"source", "news", "contentType", "article", "type", "favorite", "id", "a1",
        "teamName", "Enyimba FC", "teamShortName", "Enyimba", "headline", "Enyimba sign a new keeper",
        "teaser", "The keeper joins today", "imageUrl", ""};
    // Sent while signed out, this copy must show nothing; the same array sent again after signIn
    // must show one notification.
    service.onMessageReceived(message(news));
    signIn("demo");
    service.onMessageReceived(message(news));
    // Unknown sources and unknown spray activity types show nothing.
    service.onMessageReceived(message("source", "weather", "gcm.n.e", "1", "gcm.n.title", "Rain"));
    service.onMessageReceived(message("source", "spray", "type", "NONE", "sprayId", "s-43", "fromUserNickname", "Bo"));

    List<String> shown = shownTexts();
    // Four notifications (title and text each): marketing, spray, match update and one news push.
    assertEquals(shown.toString(), 8, shown.size());
    // The marketing push: its title as the title, its body as the text.
    int marketing = shown.indexOf("Derby day");
    // Titles sit at even indexes, so marketing % 2 == 0 shows that "Derby day" was used as a
    // title. If it was never shown, indexOf gives -1, and -1 % 2 is -1, so the check fails here.
    assertEquals(shown.toString(), 0, marketing % 2);
    assertEquals("Enyimba meet Rivers tonight", shown.get(marketing + 1));
    assertTrue(shown.contains("Ada Obi"));
    // The joined string is searched because the score line may be the title or the text. The
    // eventScore "2:1" must appear as "2 - 1" between the home and away team names.
    assertTrue(shown.toString().contains("Enyimba FC 2 - 1 Rivers United"));
    assertTrue(shown.contains("Enyimba sign a new keeper"));
  }

  /** Job: a new push token goes to the session; a sign-in then reports the device's session token to the push backend. */
  @Test
  public void aNewTokenGoesToTheSessionAndASignInToTheBackend() throws Exception {
    startHome();
    FirebaseCloudMessagingService service = Robolectric.buildService(FirebaseCloudMessagingService.class).create().get();
    service.onNewToken("fcm-token-1");
    assertEquals("fcm-token-1", UserSession.getFcmToken());
    signIn("kemi");
    // The backend report happens asynchronously, so the test polls until a device_tokens record
    // exists and only then reads the first one.
    waitUntil(() -> backend.collection("device_tokens").size() > 0);
    assertEquals("kemi", backend.collection("device_tokens").get(0).getAsJsonObject().get("userId").getAsString());
  }
}
