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

/** Jobs: edit my profile (the bio) and answer the age check, from settings' Profile row. */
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

  @Test
  public void aNewBioIsSavedAndShown() throws Exception {
    EditProfileActivity edit = openEditProfile();
    RecyclerView rows = list(edit);
    waitUntil(() -> texts(rows).contains("Bio"));
    click(rows, "Bio");
    Intent open = shadowOf(edit).getNextStartedActivity();
    EditProfileDetailActivity detail = Robolectric.buildActivity(EditProfileDetailActivity.class, open).setup().visible().get();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ((EditText) detail.findViewById(R.id.ed_bio)).setText("Rivers United all the way");
    detail.findViewById(R.id.tv_save).performClick();
    waitUntil(detail::isFinishing);
    assertEquals("Rivers United all the way", backend.collection("users").get(0).getAsJsonObject().get("statusMessage").getAsString());

    // The detail screen's result updates the row.
    shadowOf(edit).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    waitUntil(() -> texts(rows).contains("Rivers United all the way"));
    assertTrue(texts(rows).contains("Rivers United all the way"));
  }

  @Test
  public void theAgeCheckIsAnsweredOnce() throws Exception {
    EditProfileActivity edit = openEditProfile();
    RecyclerView rows = list(edit);
    waitUntil(() -> texts(rows).contains("Age verification"));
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
