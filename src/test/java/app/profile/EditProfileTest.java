package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrimex.android.profile.R;
import com.dorrimex.android.profile.ui.edit.EditProfileActivity;
import com.dorrimex.android.profile.ui.edit.EditProfileDetailActivity;
import com.dorrimex.android.profile.ui.setting.SettingActivity;
import com.dorrimex.android.ui.home.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import session.UserSession;
import start.JobTest;

/** Jobs: edit my profile (bio, name and photo) and answer the age check, from settings' Profile row. */
public class EditProfileTest extends JobTest {

  private EditProfileActivity openEditProfile() throws Exception {
    signIn("kemi");
    HomeActivity home = startHome();
    home.findViewById(com.dorrimex.android.R.id.home_tab_profile).performClick();
    // The profile shown is also cached, off the main thread; the editor starts from the cache.
    waitUntil(() -> ProfileCache.getInstance().getCurrentProfile() != null);
    home.findViewById(R.id.button_setting).performClick();
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
        shadowOf((Application) context).getNextStartedActivity()).setup().visible().get();
    RecyclerView rows = settings.findViewById(R.id.setting_list);
    waitUntil(() -> texts(rows).contains("Profile"));
    click(rows, "Profile");
    Intent open = shadowOf(settings).getNextStartedActivity();
    assertEquals(EditProfileActivity.class.getName(), open.getComponent().getClassName());
    return Robolectric.buildActivity(EditProfileActivity.class, open).setup().visible().get();
  }

  private static void click(RecyclerView rows, String text) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (texts(rows.getChildAt(i)).contains(text)) rows.getChildAt(i).performClick();
    }
  }

  private static RecyclerView list(Activity activity) {
    return findList(activity.getWindow().getDecorView());
  }

  private static RecyclerView findList(View view) {
    if (view instanceof RecyclerView) return (RecyclerView) view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * On the editor, taps the row that shows rowText, types into the detail screen's field and saves;
   * once the detail screen closes, the saved field of Kemi on the backend, then the row shows the
   * detail screen's answer, expected.
   */
  private String editRow(String rowText, int field, String typed, String backendField, String expected) throws Exception {
    EditProfileActivity edit = openEditProfile();
    RecyclerView rows = list(edit);
    waitUntil(() -> texts(rows).contains(rowText));
    click(rows, rowText);
    Intent open = shadowOf(edit).getNextStartedActivity();
    EditProfileDetailActivity detail = Robolectric.buildActivity(EditProfileDetailActivity.class, open).setup().visible().get();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ((EditText) detail.findViewById(field)).setText(typed);
    detail.findViewById(R.id.tv_save).performClick();
    waitUntil(detail::isFinishing);
    String saved = backend.collection("users").get(0).getAsJsonObject().get(backendField).getAsString();
    // The detail screen's result updates the row.
    shadowOf(edit).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    waitUntil(() -> texts(rows).contains(expected));
    assertTrue(texts(rows).contains(expected));
    return saved;
  }

  @Test
  public void aNewBioIsSavedAndShown() throws Exception {
    assertEquals("Rivers United all the way",
        editRow("Bio", R.id.ed_bio, "Rivers United all the way", "statusMessage", "Rivers United all the way"));
  }

  /** Job: a new name, typed with spaces, is saved without them and shown. */
  @Test
  public void aNewNameIsSavedWithoutItsSpaces() throws Exception {
    assertEquals("KemiB2026", editRow("Kemi Bello", R.id.et_username, "Kemi B 2026", "username", "KemiB2026"));
  }

  /** Job: a new photo from the gallery, cropped, is uploaded as the avatar when saved; the screen closes. */
  @Test
  public void aNewPhotoIsUploadedAsTheAvatar() throws Exception {
    EditProfileActivity edit = openEditProfile();
    shadowOf((Application) context).grantPermissions(android.Manifest.permission.CAMERA);
    edit.findViewById(R.id.tv_change_icon).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    options.performItemClick(options.getChildAt(1), 1, 1);
    org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
    Activity picker = Robolectric.buildActivity(com.dorrimex.android.common.widget.MediaPickerActivity.class, pick.intent).setup().get();
    java.io.File photo = new java.io.File(context.getCacheDir(), "me.jpg");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
      android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
    }
    org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
    shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    // The crop screen (uCrop) opens on the photo; the crop itself is its own bitmap work, which the test
    // does as the screen would: the photo written where it was asked for, and that address answered.
    org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
    com.yalantis.ucrop.UCropActivity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().visible().get();
    waitUntil(() -> ((com.yalantis.ucrop.view.UCropView) cropper.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView().getDrawable() != null);
    assertTrue(((com.yalantis.ucrop.view.UCropView) cropper.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView().getDrawable() != null);
    android.net.Uri cropped = crop.intent.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
    java.nio.file.Files.copy(photo.toPath(), new java.io.File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
    waitUntil(picker::isFinishing);
    shadowOf(edit).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

    edit.findViewById(R.id.right_action_button).performClick();
    waitUntil(edit::isFinishing);
    assertEquals("https://backend.example/api/chat/images/img1", backend.collection("users").get(0).getAsJsonObject().get("avatar").getAsString());
    assertEquals(photo.length(), java.util.Base64.getDecoder().decode(
        backend.collection("images").get(0).getAsJsonObject().get("data").getAsString()).length);
  }

  /** Job: the editor's Phone row masks the middle of my number (see the age check's rows); one too short for that shows as it is. */
  @Test
  public void aPhoneNumberTooShortToMaskShowsAsItIs() throws Exception {
    synchronized (backend) {
      backend.collection("users").get(0).getAsJsonObject().addProperty("phone", "12345");
    }
    RecyclerView rows = list(openEditProfile());
    waitUntil(() -> texts(rows).contains("Phone"));
    assertTrue(texts(rows).toString(), texts(rows).contains("12345"));
  }

  @Test
  public void theAgeCheckIsAnsweredOnce() throws Exception {
    EditProfileActivity edit = openEditProfile();
    RecyclerView rows = list(edit);
    waitUntil(() -> texts(rows).contains("Age verification"));
    assertTrue(texts(rows).toString(), texts(rows).contains("803*****567"));
    assertTrue(texts(rows).contains(edit.getString(R.string.pf_unverified)));
    click(rows, "Age verification");
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    dialog.findViewById(R.id.btn_ok).performClick();
    waitUntil(() -> UserSession.getWellaZoStatus() == 1);
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    assertTrue(texts(ShadowToast.getLatestToast().getView()).contains(edit.getString(R.string.pf_age_verified)));
    waitUntil(() -> texts(rows).contains(edit.getString(R.string.pf_verified)));
    assertTrue(texts(rows).contains(edit.getString(R.string.pf_verified)));
  }
}
