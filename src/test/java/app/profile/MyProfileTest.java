/*
 * Tests the signed-in user's profile tab and the settings screen it opens, each as a job done
 * through the real screens under Robolectric against the shared test backend. openMeTab and
 * openSettings walk from sign-in to a ready screen. tapRow scrolls the settings list to a fixed
 * row position and clicks by title, since a RecyclerView only has children for rows laid out. Each
 * test builds the next activity from the intent the last one started and acts on it. It then
 * checks the saved state in the backend's collections, the settings singleton or the user session.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.common.activity.WebViewActivity;
import com.dorrimex.android.common.widget.PasswordEditText;
import com.dorrimex.android.profile.ui.profile.NotificationCenterActivity;
import com.dorrimex.android.profile.ui.setting.SettingActivity;
import com.dorrimex.android.profile.ui.setting.SettingDetailActivity;
import com.dorrimex.android.ui.home.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import session.UserSession;
import settings.SettingsManager;
import start.JobTest;

/** The own profile (tab 4) from the start, and the settings it opens. */
public class MyProfileTest extends JobTest {

  /** Signed in as Kemi, the Me tab, once it shows her profile. */
  private HomeActivity openMeTab() throws Exception {
    signIn("kemi");
    HomeActivity home = startHome();
    home.findViewById(com.dorrimex.android.R.id.home_tab_profile).performClick();
    View root = home.getWindow().getDecorView();
    // The display name showing means the profile has loaded.
    waitUntil(() -> texts(root).contains("Kemi Bello"));
    assertTrue(texts(root).contains("Kemi Bello"));
    return home;
  }

  /** Signed in as Kemi, the Me tab's profile, then its settings button. */
  private SettingActivity openSettings() throws Exception {
    HomeActivity home = openMeTab();

    home.findViewById(com.dorrimex.android.profile.R.id.button_setting).performClick();
    // The intent is read from the application's shadow right after the click.
    Intent open = shadowOf((Application) context).getNextStartedActivity();
    assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().visible().get();
    RecyclerView rows = settings.findViewById(com.dorrimex.android.profile.R.id.setting_list);
    // Waiting for the Profile row means the list has rows before any test scrolls it.
    waitUntil(() -> texts(rows).contains("Profile"));
    return settings;
  }

  /** Scrolls the settings list to the row (-1: the last) and taps it as a user would. */
  private static void tapRow(SettingActivity settings, int position, String title) throws Exception {
    RecyclerView rows = settings.findViewById(com.dorrimex.android.profile.R.id.setting_list);
    // A negative position means the last row: with 21 rows it scrolls to index 20.
    rows.scrollToPosition(position < 0 ? rows.getAdapter().getItemCount() - 1 : position);
    waitUntil(() -> texts(rows).contains(title));
    for (int i = 0; i < rows.getChildCount(); i++) {
      // Only laid-out children are searched, hence the scroll first; every match is clicked.
      if (texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
    }
  }

  /** A tall screen, so the settings list lays out its switch rows. */
  @Test
  @Config(qualifiers = "w360dp-h1600dp")
  public void meTabShowsMyProfileAndItsSettingsSaveASwitch() throws Exception {
    RecyclerView rows = openSettings().findViewById(com.dorrimex.android.profile.R.id.setting_list);
    waitUntil(() -> texts(rows).contains("Chat alerts"));

    // Comparing with the value before the tap lets the test pass whichever way the setting
    // started.
    boolean before = SettingsManager.INSTANCE.isOpenChatAlert();
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      // The switch inside the row is clicked, not the row itself.
      if (texts(row).contains("Chat alerts")) ((Switch) row.findViewById(com.dorrimex.android.profile.R.id.switch_item)).performClick();
    }
    assertEquals(!before, SettingsManager.INSTANCE.isOpenChatAlert());
  }

  /** Job: the Private account switch is saved on the backend (patron/userPreference/privateAccount) and read back. */
  @Test
  @Config(qualifiers = "w360dp-h1600dp")
  public void makingMyAccountPrivateIsSavedOnTheBackend() throws Exception {
    RecyclerView rows = openSettings().findViewById(com.dorrimex.android.profile.R.id.setting_list);
    // Position 13 brings the Private account row into the laid-out children.
    rows.scrollToPosition(13);
    waitUntil(() -> texts(rows).contains("Private account"));
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      if (texts(row).contains("Private account")) ((Switch) row.findViewById(com.dorrimex.android.profile.R.id.switch_item)).performClick();
    }
    // The stored record is read only after the local setting has turned on.
    waitUntil(SettingsManager.INSTANCE::isPrivateAccount);
    assertTrue(stored("users").get(0).getAsJsonObject().get("privateAccount").getAsBoolean());
    assertTrue(SettingsManager.INSTANCE.isPrivateAccount());
  }

  /** The Me tab counts unread notifications; the centre lists them newest first, marks them read, and a row opens its spray. */
  @Test
  public void notificationsAreListedAndMarkedRead() throws Exception {
    signIn("kemi");
    HomeActivity home = startHome();
    home.findViewById(com.dorrimex.android.R.id.home_tab_profile).performClick();
    TextView dot = home.findViewById(com.dorrimex.android.profile.R.id.notification_dot);
    // The dot shows once the unread notifications are counted; its text is the count.
    waitUntil(() -> dot.getVisibility() == View.VISIBLE);
    assertEquals("1", dot.getText().toString());

    home.findViewById(com.dorrimex.android.profile.R.id.button_notification).performClick();
    Intent open = shadowOf((Application) context).getNextStartedActivity();
    NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class, open).setup().visible().get();
    RecyclerView list = centre.findViewById(com.dorrimex.android.profile.R.id.notification_list);
    // Two rows show, though the backend holds at least three: the one at index 2 belongs to
    // another user.
    waitUntil(() -> list.getChildCount() == 2);
    assertEquals("Tunde Ade liked your spray", texts(list.getChildAt(0)).get(0));
    assertEquals("Femi Okon commented: What a goal!", texts(list.getChildAt(1)).get(0));
    // Opening the centre marks the user's notifications read on the backend; the first stored one
    // is checked.
    waitUntil(() -> backend.collection("notifications").get(0).getAsJsonObject().get("read").getAsBoolean());
    assertTrue(backend.collection("notifications").get(0).getAsJsonObject().get("read").getAsBoolean());
    // Tunde's own notification stays unread.
    assertFalse(backend.collection("notifications").get(2).getAsJsonObject().get("read").getAsBoolean());

    // A row opens its spray.
    shadowOf((Application) context).getNextStartedActivity();
    // The drain just before leaves only this click's intent to read.
    list.getChildAt(0).performClick();
    Intent spray = shadowOf((Application) context).getNextStartedActivity();
    // Action and extra are joined so one assertion shows both; s1 is the first row's spray.
    assertEquals("com.dorrimex.android.OPEN_SPRAY_DETAIL s1", spray.getAction() + " " + spray.getStringExtra("extra_spray_id"));
    // Resolving the action through the package manager shows which activity declares it.
    assertEquals("com.dorrimex.android.spray.ui.feed.activity.SprayDetailActivity",
        context.getPackageManager().resolveActivity(spray, 0).activityInfo.name);
  }

  /** Job: settings' Blocked accounts lists the users I blocked (patron/friend/blocklist); the unblock dialog unblocks one, and the list empties. */
  @Test
  public void blockedAccountsListsWhomIBlockedAndUnblocksThem() throws Exception {
    // The collection is changed only while holding the backend's lock, so the edit does not
    // interleave with code that locks it too.
    synchronized (backend) {
      backend.collection("friends").add(com.google.gson.JsonParser.parseString("{\"userId\": \"kemi\", \"friendId\": \"femi\", \"status\": \"blocked\"}"));
    }
    SettingActivity settings = openSettings();
    // Row 16 is scrolled to so the Blocked accounts row is laid out.
    tapRow(settings, 16, "Blocked accounts");
    Intent open = shadowOf(settings).getNextStartedActivity();
    SettingDetailActivity detail = Robolectric.buildActivity(SettingDetailActivity.class, open).setup().visible().get();
    RecyclerView list = detail.findViewById(com.dorrimex.android.profile.R.id.list);
    waitUntil(() -> texts(list).contains("Femi Okon"));
    // The listed texts are the failure message, to show what appeared instead.
    assertTrue(texts(list).toString(), texts(list).contains("Femi Okon"));
    // Tunde is a friend, not blocked.
    assertEquals(-1, texts(list).indexOf("Tunde Ade"));
    // With one blocked user, the first tv_blocked found is that user's button.
    list.findViewById(com.dorrimex.android.profile.R.id.tv_blocked).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // The unblock dialog is a DialogFragment found by its tag; requireDialog gives its
    // AlertDialog.
    androidx.appcompat.app.AlertDialog unblock = (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
        detail.getSupportFragmentManager().findFragmentByTag("unblock_dialog")).requireDialog();
    unblock.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil(() -> texts(list).contains("No blocked accounts"));
    // Compared as exact JSON: the blocked link is gone and only the friend link remains.
    assertEquals("[{\"userId\":\"kemi\",\"friendId\":\"tunde\",\"status\":\"friend\"}]", stored("friends").toString());
  }

  /** Job: who may message me: settings' Who can chat with me offers the three choices; a tap is saved on the backend (chat/chat/privacy), then here. */
  @Test
  public void lettingAnyoneChatWithMeIsSavedOnTheBackend() throws Exception {
    synchronized (backend) {
      // Seeds the middle choice, so the test can see the screen read it on opening.
      backend.collection("users").get(0).getAsJsonObject().addProperty("chatPrivacy", "FRIENDS_OF_FRIENDS");
    }
    SettingActivity settings = openSettings();
    // The screen reads the choice kept on the backend when it opens.
    waitUntil(() -> SettingsManager.INSTANCE.getChatPrivacy().equals("FRIENDS_OF_FRIENDS"));
    tapRow(settings, 15, "Who can chat with me");
    Intent open = shadowOf(settings).getNextStartedActivity();
    SettingDetailActivity detail = Robolectric.buildActivity(SettingDetailActivity.class, open).setup().visible().get();
    // The options list is the first child of the detail screen's fragment container.
    RecyclerView options = (RecyclerView) ((ViewGroup) detail.findViewById(com.dorrimex.android.profile.R.id.fragment_container)).getChildAt(0);
    waitUntil(() -> options.getChildCount() == 3);
    assertEquals("[Friends only, Friends of friends, Anyone]", texts(options).toString());
    // Selection shows on each row's iv_select view; index 1 is the seeded choice.
    assertTrue(options.getChildAt(1).findViewById(com.dorrimex.android.profile.R.id.iv_select).isSelected());

    // Tapping Anyone saves ANYONE on the backend and in the settings singleton, and moves the
    // selection off index 1.
    options.getChildAt(2).performClick();
    waitUntil(() -> options.getChildAt(2).findViewById(com.dorrimex.android.profile.R.id.iv_select).isSelected());
    assertEquals("ANYONE", stored("users").get(0).getAsJsonObject().get("chatPrivacy").getAsString());
    assertEquals("ANYONE", SettingsManager.INSTANCE.getChatPrivacy());
    assertFalse(options.getChildAt(1).findViewById(com.dorrimex.android.profile.R.id.iv_select).isSelected());
  }

  /** Change password: the current one first, then the new one twice; then log in again. */
  @Test
  public void changePasswordAsksForTheCurrentOneFirst() throws Exception {
    SettingActivity settings = openSettings();
    tapRow(settings, 17, "Change password");
    Intent open = shadowOf(settings).getNextStartedActivity();
    SettingDetailActivity detail = Robolectric.buildActivity(SettingDetailActivity.class, open).setup().visible().get();
    PasswordEditText password = detail.findViewById(com.dorrimex.android.profile.R.id.ed_password);
    PasswordEditText confirm = detail.findViewById(com.dorrimex.android.profile.R.id.ed_password_confirm);
    View button = detail.findViewById(com.dorrimex.android.profile.R.id.tv_confirm);

    password.setText("not-it");
    // A wrong current password must put an error on the same field.
    button.performClick();
    waitUntil(() -> password.getError() != null);
    assertEquals("the password is not correct", password.getError().toString());
    password.setText("kemi-pass-1");
    button.performClick();
    // Once the current password is accepted, the confirm field appears and the password field
    // takes the new one.
    waitUntil(() -> confirm.getVisibility() == View.VISIBLE);

    password.setText("NewKemi2026");
    confirm.setText("NewKemi2027");
    button.performClick();
    // No wait: the mismatch error is set on the confirm field by the tap itself.
    assertEquals(detail.getString(com.dorrimex.android.profile.R.string.pf_password_no_match), confirm.getError().toString());
    confirm.setText("NewKemi2026");
    button.performClick();
    // The success dialog is recognised by its next button.
    waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(com.dorrimex.android.profile.R.id.btn_next) != null);
    ShadowDialog.getLatestDialog().findViewById(com.dorrimex.android.profile.R.id.btn_next).performClick();
    // The new password counts from now on, and the user logs in again with it.
    assertEquals("NewKemi2026", backend.collection("users").get(0).getAsJsonObject().get("password").getAsString());
    // Only after the next button is the session ended and the detail screen finishing.
    assertFalse(UserSession.INSTANCE.isLoggedIn());
    assertTrue(detail.isFinishing());
  }

  /** Terms of service opens in the app's web page screen, under its title. */
  @Test
  public void termsOfServiceOpenInTheApp() throws Exception {
    SettingActivity settings = openSettings();
    tapRow(settings, 19, "Terms of service");
    Intent open = shadowOf(settings).getNextStartedActivity();
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().visible().get();
    // The page's title must appear in the web screen's texts.
    assertTrue(texts(page.getWindow().getDecorView()).contains("Terms of service"));
    WebView web = page.findViewById(com.dorrimex.android.common.R.id.web_view);
    // The shadow WebView records the last URL it was asked to load.
    assertEquals("https://company.example/frame/policy/terms/", shadowOf(web).getLastLoadedUrl());
  }

  /** Job: settings' Contact support writes to the support address in a mail app the user picks. */
  @Test
  public void contactSupportOpensAMailToSupport() throws Exception {
    SettingActivity settings = openSettings();
    tapRow(settings, 11, "Contact support");
    Intent chooser = shadowOf(settings).getNextStartedActivity();
    // A chooser wraps the mail intent, so the user picks the mail app; the inner intent is SENDTO
    // with a mailto address.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO + " mailto:support@company.example", mail.getAction() + " " + mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());
  }

  /** Job: view a profile photo: the Me tab's photo opens the viewer, which offers editing one's own photo. */
  @Test
  public void myPhotoOpensTheViewerWithItsEditButton() throws Exception {
    openMeTab().findViewById(com.dorrimex.android.profile.R.id.profile_icon).performClick();
    Intent open = shadowOf((Application) context).getNextStartedActivity();
    // The viewer's class comes from the started intent, so it is built by reflection.
    org.robolectric.android.controller.ActivityController<? extends android.app.Activity> shown =
        Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(android.app.Activity.class), open).setup().visible();
    android.app.Activity viewer = shown.get();
    View edit = viewer.findViewById(com.dorrimex.android.profile.R.id.tv_edit);
    assertEquals(View.VISIBLE, edit.getVisibility());
    // Tapping edit starts the profile editor.
    edit.performClick();
    assertEquals("com.dorrimex.android.profile.ui.edit.EditProfileActivity", shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
    // The viewer closes (it listens for profile changes while open).
    shown.pause().stop().destroy();
  }

  /** Job: the diagnostics screen: ten quick taps alternating on the version row open it; it shows the account and asks for a full chat sync. */
  @Test
  public void theVersionRowsTapsOpenTheDiagnostics() throws Exception {
    // The app's start runs its init provider, which sets up Firebase from the project's settings.
    Robolectric.setupContentProvider(com.dorrimex.android.common.provider.ScwInitProvider.class, "com.dorrimex.android.common.initprovider");
    // The init provider is set up before settings open, so the diagnostics text can show the
    // project id checked below.
    SettingActivity settings = openSettings();
    RecyclerView rows = settings.findViewById(com.dorrimex.android.profile.R.id.setting_list);
    View version = null;
    // Walks back from the last row, scrolling each into view, until a row holding dev_1 is found.
    for (int position = rows.getAdapter().getItemCount() - 1; version == null && position >= 0; position--) {
      rows.scrollToPosition(position);
      // Idling after each scroll lays the row out, so its holder exists.
      shadowOf(android.os.Looper.getMainLooper()).idle();
      RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
      if (holder != null && holder.itemView.findViewById(com.dorrimex.android.profile.R.id.dev_1) != null) version = holder.itemView;
    }
    // Drains earlier started activities, so the next read is the diagnostics screen's.
    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Ten taps starting on dev_1 and alternating with dev_2, five on each, open the diagnostics.
    for (int i = 0; i < 10; i++) version.findViewById(i % 2 == 0 ? com.dorrimex.android.profile.R.id.dev_1 : com.dorrimex.android.profile.R.id.dev_2).performClick();
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    android.app.Activity dev = Robolectric.buildActivity(com.dorrimex.android.chat.dev.DevActivity.class, open).setup().visible().get();
    String account = ((TextView) dev.findViewById(com.dorrimex.chat.R.id.account_info)).getText().toString();
    // Only the token's last characters follow the ellipsis; the account text is the failure
    // message.
    assertTrue(account, account.contains("\nUserId: kemi\nAccessToken: ...0.sig\n"));
    assertTrue(account, account.contains("\nFirebase ProjectId: ...local\n"));
    // The first button asks the backend to have the chat socket reload the whole chat cache.
    visible(dev.getWindow().getDecorView(), android.widget.Button.class).get(0).performClick();
    TextView chat = dev.findViewById(com.dorrimex.chat.R.id.cht_info);
    // The chat info stays empty until the backend's answer arrives.
    waitUntil(() -> chat.getText().length() > 0);
    assertTrue(chat.getText().toString(), chat.getText().toString().contains("RELOAD_FULL_CLIENT_CACHE"));
  }

  /** Log out, the last row: the session ends on the backend and here, and settings close. */
  @Test
  public void logOutEndsTheSession() throws Exception {
    SettingActivity settings = openSettings();
    tapRow(settings, -1, "Log out");
    // Log out must finish settings, end the local session and add one record to signed_out.
    waitUntil(settings::isFinishing);
    assertTrue(settings.isFinishing());
    assertFalse(UserSession.INSTANCE.isLoggedIn());
    assertEquals(1, backend.collection("signed_out").size());
  }
}
