/*
 * Drives LoginActivity from the chat tab's sign-in button through the phone-number check, where
 * the backend's answer picks the next step. The paths covered are a password for known numbers, a
 * fixed nickname for betting accounts, an SMS code and registration form for new numbers, a
 * captcha before the code when one is enabled, password reset, and blocked or unserved numbers.
 * The SMS code is read from the backend's sms_outbox and captcha answers from captcha_quizzes.
 * Each path is checked through UserSession and the start of HomeActivity. Each step replaces the
 * screen's content, so the tests poll until a step's view id exists.
 */
package com.dorrimex.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.dorrimex.android.R;
import com.dorrimex.android.common.recaptcha.captchaInHouse.CaptchaInHouseActivity;
import com.google.gson.JsonObject;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrimex.android.ui.home.HomeActivity;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import org.junit.Test;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import session.UserSession;
import start.ComposeScreen;
import start.JobTest;

/**
 * Jobs: from the signed-out chat tab, enter a phone number and have the app tell whether it has an
 * account; then log in with its password.
 */
public class LoginTest extends JobTest {

  /** The chat tab's log-in button, then the login screen it opens. */
  private LoginActivity openLogin() throws Exception {
    HomeActivity home = startHome();
    home.findViewById(R.id.home_tab_chat).performClick();
    // The sign-in button is found inside the chat module's empty-state view by the shared btn id.
    home.findViewById(com.dorrimex.chat.R.id.empty_login).findViewById(R.id.btn).performClick();
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(),
        context.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
    CountryCodePicker picker = login.findViewById(R.id.countryCodePickerRegister);
    // The stand-in locates this machine's address in Nigeria.
    waitUntil(() -> "NG".equals(picker.getSelectedCountryNameCode()));
    return login;
  }

  /** The login flow ended in the home screen. */
  private static void assertWentHome(LoginActivity login) {
    // Home must be the next activity started from the login, and the login must be finishing.
    assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    assertTrue(login.isFinishing());
  }

  private static void enterPhone(LoginActivity login, String phone) throws Exception {
    ((EditText) login.findViewById(R.id.editTextPhoneNumber)).setText(phone);
    login.findViewById(R.id.btnNext).performClick();
  }

  @Test
  public void aKnownNumberLogsInWithItsPassword() throws Exception {
    LoginActivity login = openLogin();
    assertEquals("234", ((CountryCodePicker) login.findViewById(R.id.countryCodePickerRegister)).getSelectedCountryCode());
    enterPhone(login, "8031234567");
    // The password field appears only once the number check has found an account.
    waitUntil(() -> login.findViewById(R.id.et_password) != null);
    EditText password = login.findViewById(R.id.et_password);

    password.setText("not-her-password");
    login.findViewById(R.id.btn_login).performClick();
    // A rejected password shows as the field's error, and the session stays logged out.
    waitUntil(() -> password.getError() != null);
    assertEquals("wrong phone number or password", password.getError().toString());
    assertFalse(UserSession.INSTANCE.isLoggedIn());

    password.setText("kemi-pass-1");
    login.findViewById(R.id.btn_login).performClick();
    waitUntil(() -> UserSession.INSTANCE.isLoggedIn());
    assertEquals("kemi", UserSession.getUserId());
    assertWentHome(login);
  }

  @Test
  public void aBettingAccountIsLinkedWithItsPassword() throws Exception {
    LoginActivity login = openLogin();
    enterPhone(login, "8037654321");
    // A betting account gets a registration step with the nickname filled in.
    waitUntil(() -> login.findViewById(R.id.et_user_name) != null);
    EditText name = login.findViewById(R.id.et_user_name);
    // The betting account's nickname comes from the number's check, and stays as it is.
    assertEquals("Tunde Ade", name.getText().toString());
    assertFalse(name.isEnabled());

    ((EditText) login.findViewById(R.id.et_password)).setText("tunde-bet-1");
    login.findViewById(R.id.btn_create_account).performClick();
    // btn_confirm appears after the account is created, and the session already holds the new user
    // id before confirming.
    waitUntil(() -> login.findViewById(R.id.btn_confirm) != null);
    assertEquals("tunde", UserSession.getUserId());
    login.findViewById(R.id.btn_confirm).performClick();
    // Runs the main-thread work queued by confirm so the navigation home has happened.
    shadowOf(Looper.getMainLooper()).idle();
    assertWentHome(login);
  }

  @Test
  public void aNewNumberRegistersWithTheCodeSentToIt() throws Exception {
    LoginActivity login = openLogin();
    enterPhone(login, "8030000001");
    waitUntil(() -> login.findViewById(R.id.otp_input) != null);
    assertTrue(((TextView) login.findViewById(R.id.tv_verification_code_to)).getText().toString().contains("+234 8030000001"));
    // The code the backend sent for this number is its first sms_outbox record.
    String code = backend.collection("sms_outbox").get(0).getAsJsonObject().get("code").getAsString();
    EditText otp = login.findViewById(R.id.otp_input);

    // Picks a six-digit code that surely differs from the sent one: 111111 if the real code is
    // 000000, otherwise 000000.
    otp.setText(code.equals("000000") ? "111111" : "000000");
    TextView error = login.findViewById(R.id.tv_error_message);
    // The wrong code is checked asynchronously, so the test waits for the error to show.
    waitUntil(() -> error.getVisibility() == View.VISIBLE);
    assertEquals("the code is not right", error.getText().toString());

    // The sixth digit sends the code by itself.
    otp.setText(code);
    // The registration form appears only after the right code has been accepted.
    waitUntil(() -> login.findViewById(R.id.cb_over_age) != null);
    ((EditText) login.findViewById(R.id.et_user_name)).setText("Ngozi");
    ((EditText) login.findViewById(R.id.et_password)).setText("ngozi-pass-1");
    // Not yet ticked as 18 or older: nothing is sent.
    login.findViewById(R.id.btn_create_account).performClick();
    ((CheckBox) login.findViewById(R.id.cb_over_age)).setChecked(true);
    // The second click, after ticking the age box, is the one that creates the account.
    login.findViewById(R.id.btn_create_account).performClick();
    waitUntil(() -> UserSession.INSTANCE.isLoggedIn());
    shadowOf(Looper.getMainLooper()).idle();
    assertWentHome(login);
    // Four users exist on the backend afterward, the new one included.
    assertEquals(4, backend.collection("users").size());
  }

  @Test
  public void theInHouseCaptchaGuardsTheCode() throws Exception {
    JsonObject captcha = new JsonObject();
    captcha.addProperty("enable", true);
    captcha.addProperty("providerId", 4);
    captcha.addProperty("siteKey", "in-house");
    // The captcha record is added before the login opens, so the number check sees the captcha
    // enabled.
    backend.collection("captcha").add(captcha);
    LoginActivity login = openLogin();
    enterPhone(login, "8030000002");
    // The captcha screen is started on the application, so the test polls the application's shadow
    // until an intent is there.
    waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    CaptchaInHouseActivity quiz = Robolectric.buildActivity(CaptchaInHouseActivity.class, open).setup().visible().get();
    // The captcha screen (Compose): its title, and the quiz picture once it is loaded.
    View screen = quiz.getWindow().getDecorView();
    // Waits until the picture's description is present and the screen shows no loading state.
    ComposeScreen.waitUntil(() -> ComposeScreen.texts(screen).contains("captcha image") && !ComposeScreen.isWaiting(screen));
    assertTrue(ComposeScreen.texts(screen).toString(), ComposeScreen.texts(screen).containsAll(List.of("Type what you see", "captcha image")));
    String digits = backend.collection("captcha_quizzes").get(0).getAsJsonObject().get("answer").getAsString();

    // A wrong answer shows the backend's error under the field and brings a new picture.
    ComposeScreen.type(screen, digits.equals("0000") ? "1111" : "0000");
    ComposeScreen.click(screen, "Verify");
    ComposeScreen.waitUntil(() -> ComposeScreen.texts(screen).contains("the answer is not right")
        && backend.collection("captcha_quizzes").size() == 2 && !ComposeScreen.isWaiting(screen));
    assertTrue(ComposeScreen.texts(screen).contains("the answer is not right"));
    assertFalse(quiz.isFinishing());
    // The answer must come from the second quiz, since the first one has been replaced.
    ComposeScreen.type(screen, backend.collection("captcha_quizzes").get(1).getAsJsonObject().get("answer").getAsString());
    ComposeScreen.click(screen, "Verify");
    ComposeScreen.waitUntil(quiz::isFinishing);
    // The code is sent only now, and the login goes on to it.
    waitUntil(() -> login.findViewById(R.id.otp_input) != null);
    // Exactly one SMS is sent, and only after the captcha passed.
    assertEquals(1, backend.collection("sms_outbox").size());
  }

  private static <T extends View> T find(View root, Class<T> type) {
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void aForgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.editTextPhoneNumber)).setText("8031234567");
    // The number is typed into the login field first, then forget-password is tapped, so the reset
    // step can carry the number over.
    login.findViewById(R.id.forgetPWD).performClick();
    waitUntil(() -> login.findViewById(R.id.ed_phone_number) != null);
    // The number typed before comes along.
    assertEquals("8031234567", ((EditText) login.findViewById(R.id.ed_phone_number)).getText().toString());
    login.findViewById(R.id.btn_next).performClick();
    waitUntil(() -> login.findViewById(R.id.otp_input) != null);
    ((EditText) login.findViewById(R.id.otp_input))
        .setText(backend.collection("sms_outbox").get(0).getAsJsonObject().get("code").getAsString());

    // Both conditions matter because et_password is reused by several steps; this confirms the
    // code step is gone and the new-password step is shown.
    waitUntil(() -> login.findViewById(R.id.otp_input) == null && login.findViewById(R.id.et_password) != null);
    EditText password = login.findViewById(R.id.et_password);
    password.setText("short");
    login.findViewById(R.id.btn_next).performClick();
    // The short password fails a check done on the spot, so the error is read without waiting.
    assertEquals(login.getString(R.string.scw_password_error), password.getError().toString());
    password.setText("NewKemi2026");
    login.findViewById(R.id.btn_next).performClick();
    // tv_forget_password marks the success screen, which again has an et_password field, so it is
    // looked up afresh.
    waitUntil(() -> login.findViewById(R.id.tv_forget_password) != null);

    // The success screen logs in with the new password.
    EditText again = login.findViewById(R.id.et_password);
    again.setText("NewKemi2026");
    login.findViewById(R.id.btn_next).performClick();
    waitUntil(() -> UserSession.INSTANCE.isLoggedIn());
    assertEquals("kemi", UserSession.getUserId());
    shadowOf(Looper.getMainLooper()).idle();
    assertWentHome(login);
  }

  @Test
  public void aBlockedAccountOrAnUnservedCountryGoesNoFurther() throws Exception {
    LoginActivity login = openLogin();
    // Nothing typed: Next stays off.
    assertFalse(login.findViewById(R.id.btnNext).isEnabled());
    CountryCodePicker picker = login.findViewById(R.id.countryCodePickerRegister);

    // A blocked account is told so, with the error code, and may leave or write to support.
    picker.setCountryForNameCode("GH");
    enterPhone(login, "241234567");
    waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    List<String> blocked = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    assertTrue(blocked.contains(login.getString(R.string.account_blocked)));
    assertTrue(blocked.contains(login.getString(R.string.common_blocked_user_msg, 30010)));
    ShadowDialog.getLatestDialog().dismiss();

    // A country the service doesn't reach: its dialog's Close leaves the login.
    picker.setCountryForNameCode("US");
    // The number stays in the field and only the country changes, so Next is tapped without typing
    // again.
    login.findViewById(R.id.btnNext).performClick();
    waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
        .contains(login.getString(R.string.registration_login_country_unavailable)));
    assertFalse(login.isFinishing());
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.close));
    // Runs the main-thread work from Close so the login finishes.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(login.isFinishing());
  }

  private static void clickText(View root, String text) {
    // Same exact-text, recursive click as in the other tests: every matching TextView in the tree
    // is clicked.
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      root.performClick();
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
    }
  }
}
