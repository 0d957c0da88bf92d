/*
 * Checks the screens reached from the home screen's side menu, each shown as a fragment in
 * frmnt_Container. openFromDrawer starts one home screen per test, or reuses the one a test has
 * already put in home, finds the menu entry by its title string and taps it. Tests then type into
 * the fragment's fields, tap its buttons and read the dialogs, intents, preferences and backend
 * store it leaves behind. Picture choice is followed across activities: the pick or capture intent
 * gets a result, and a crop screen is started in turn.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.SideMenuModel;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import ixvolio.AppUtils;
import ixvolio.ContactFragment;
import ixvolio.HomeFragment;
import ixvolio.PrefsHelper;
import ixvolio.UpdateProfileFragment;

/**
 * The drawer's screens of the home screen: profile and password, contact, help, ranking, share
 * and privacy policy.
 */
public class DrawerScreensTest extends AppTestCase {

    /**
     * Shared by the helpers. Tests that launch the home screen themselves assign it here, so that
     * openFromDrawer reuses that instance instead of starting another.
     */
    private HomeDetailScreenActivity home;

    /** Starts the home screen (unless started) and taps the drawer entry with this title. */
    private Fragment openFromDrawer(int title) {
        if (home == null) home = launch(HomeDetailScreenActivity.class);
        int position = 0;
        while (!((SideMenuModel) home.sideMenuList.getAdapter().getItem(position)).getSideMenuTitle().equals(home.getString(title))) position++;
        // The row's id is passed as its position.
        home.sideMenuList.performItemClick(null, position, position);
        // Idled so the fragment transaction has run before content() reads the container.
        idle();
        return content();
    }

    private Fragment content() {
        return home.getSupportFragmentManager().findFragmentById(R.id.frmnt_Container);
    }

    private void idle() {
        shadowOf(home.getMainLooper()).idle();
    }

    private static void type(Object view, String text) {
        ((EditText) view).setText(text);
    }

    /**
     * A blank 40 × 30 bitmap encoded as PNG, standing in for the bytes of a picked or captured
     * picture; PNG is lossless, so the quality argument has no effect.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * After a successful update the side menu shows the new first and last name, the chosen
     * country is stored in the saved login data, and closing the message returns to the home
     * fragment.
     */
    @Test
    public void updateProfileSendsTheNamesAndRenamesTheDrawer() {
        signedIn("annie");
        UpdateProfileFragment profile = (UpdateProfileFragment) openFromDrawer(R.string.update_profile);
        assertEquals("Ann", profile.etFirstName.getText().toString());
        assertEquals("annie", profile.etLastName.getText().toString());
        assertEquals("annie@mail.test", profile.etEmail.getText().toString());
        assertEquals("India", profile.selectedCountry);

        // Spaces alone still count as no first name.
        type(profile.etFirstName, "  ");
        profile.btnUpdate.performClick();
        assertTrue(dialogTexts().contains(home.getString(R.string.error_fname)));

        type(profile.etFirstName, "Anna");
        type(profile.etLastName, "Lee");
        // Moves to the next country and idles so the spinner's listener updates selectedCountry,
        // which is saved here to compare with the stored login data.
        profile.spinnerCountry.setSelection(profile.spinnerCountry.getSelectedItemPosition() + 1);
        idle();
        String country = profile.selectedCountry;
        profile.btnUpdate.performClick();
        waitFor("the update's message", () -> dialogTexts().contains("Your profile has been updated."));
        assertEquals("Anna Lee", HomeDetailScreenActivity.sideMenuTitle.getText().toString());
        assertEquals(country, PrefsHelper.getLoginData().getCountry());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(content() instanceof HomeFragment);
    }

    /**
     * The drawer picture opens the profile fragment. Choosing the gallery leads to a pick, then a
     * crop, and the update uploads the cropped picture to the local backend.
     */
    @Test
    public void drawerPictureUpdatesTheProfileWithAGalleryPictureCropped() throws Exception {
        signedIn("bobby");
        home = launch(HomeDetailScreenActivity.class);
        HomeDetailScreenActivity.profileImage.performClick();
        idle();
        UpdateProfileFragment profile = (UpdateProfileFragment) content();

        // Granted first so the tap opens the picture dialog straight away instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.rl_ProfilePicture).performClick();
        idle();
        assertTrue(dialogTexts().contains(home.getString(R.string.gallery)));
        // The positive button is the gallery choice; the negative button takes a photo instead
        // (see the next test).
        press(AlertDialog.BUTTON_POSITIVE);
        Intent pick = nextStarted(home);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = new File(home.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png());
        }
        // Hands back a file in the cache folder as the picked image, and the fragment answers by
        // starting the crop screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = nextStarted(home);
        CropImageActivity cropScreen = launch(CropImageActivity.class, crop);
        // Done acts once the crop screen has drawn its crop frame.
        waitFor("the crop", () -> cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick() && cropScreen.isFinishing());
        // The crop screen's own result intent is passed back to the home screen, which hands it to
        // the profile fragment.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        profile.btnUpdate.performClick();
        waitFor("the update's message", () -> dialogTexts().contains("Your profile has been updated."));
        String url = PrefsHelper.getLoginData().getProfile();
        // The stored profile address points at the local backend's upload folder.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("/uploads/"));
    }

    @Test
    public void cameraPictureGoesToTheCrop() {
        signedIn("betty");
        UpdateProfileFragment profile = (UpdateProfileFragment) openFromDrawer(R.string.update_profile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.rl_ProfilePicture).performClick();
        idle();
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent capture = nextStarted(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Registers PNG bytes for the output URI given in the capture intent, so that the app
        // finds a photo there.
        shadowOf(home.getContentResolver()).registerInputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(png()));
        // The data intent is null because a camera result is read from the output URI, not from
        // the intent.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(CropImageActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The photo was copied into the fragment's imageFile before the crop was started.
        assertTrue(profile.imageFile.length() > 0);
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        signedIn("carol");
        openFromDrawer(R.string.update_profile);
        home.findViewById(R.id.ll_ChangePassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Order matters: four cases are refused on the device with resource strings, one wrong old
        // password is refused by the backend, and the success case comes last because afterwards
        // PASSWORD no longer works.
        String[][] cases = {
                {"", "newpass", "newpass", home.getString(R.string.enter_oldpassword)},
                {PASSWORD, "abc", "abc", home.getString(R.string.alert_new_password_length)},
                {PASSWORD, "newpass", "newpasx", home.getString(R.string.new_con_pass_match)},
                {PASSWORD, PASSWORD, PASSWORD, home.getString(R.string.oldnewpass_notmatch)},
                {"wrong1", "newpass", "newpass", "Your old password is incorrect."},
                {PASSWORD, "newpass", "newpass", "Your password has been changed."}};
        for (String[] c : cases) {
            type(dialog.findViewById(R.id.edtOldPassword), c[0]);
            type(dialog.findViewById(R.id.edtNewPassword), c[1]);
            type(dialog.findViewById(R.id.edtConfNewPassword), c[2]);
            dialog.findViewById(R.id.btnSave).performClick();
            // Each case waits for its own message and then closes it with the positive button,
            // before the next case is typed into the same dialog.
            waitFor(c[3], () -> dialogTexts().contains(c[3]));
            press(AlertDialog.BUTTON_POSITIVE);
        }
        // The successful change closes the change-password dialog itself.
        assertTrue(!dialog.isShowing());
        // Reading the code through Number makes the check work whether the backend sends an
        // integer or a double. The old hash now gets 0 and the new one gets 1.
        assertEquals(0.0, ((Number) call("login", fields("email", "carol@mail.test", "password", AppUtils.md5Hash(PASSWORD))).get("ResponseCode")).doubleValue(), 0);
        assertEquals(1.0, ((Number) call("login", fields("email", "carol@mail.test", "password", AppUtils.md5Hash("newpass"))).get("ResponseCode")).doubleValue(), 0);
    }

    /**
     * The form is filled from the profile. Missing subject and missing message are refused in that
     * order, and a sent form reaches the backend store and then returns to the home fragment.
     */
    @Test
    public void contactUsChecksTheFormSendsItAndReturnsHome() {
        signedIn("danny");
        ContactFragment contact = (ContactFragment) openFromDrawer(R.string.contact);
        assertEquals("Ann danny", contact.etFullName.getText().toString());
        assertEquals("danny@mail.test", contact.etEmailid.getText().toString());
        contact.btnSubmit.performClick();
        assertTrue(dialogTexts().contains(home.getString(R.string.error_subject)));
        type(contact.etSubject, "Payout");
        contact.btnSubmit.performClick();
        assertTrue(dialogTexts().contains(home.getString(R.string.error_msg)));
        type(contact.etMeaasage, "When is the next payout?");
        contact.btnSubmit.performClick();
        waitFor("the contact message", () -> dialogTexts().contains("Thank you for your message. We will answer at danny@mail.test."));
        // The backend keeps exactly one message, with the four fields as typed or filled in.
        assertEquals(List.of(Map.of("name", "Ann danny", "email", "danny@mail.test", "subject", "Payout",
                "message", "When is the next payout?")), backend.store().messages());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(content() instanceof HomeFragment);
    }

    @Test
    public void helpShowsTheAppNameAndTheBaseRate() {
        signedIn("emily");
        backend.setBaseRate(0.25);
        home = launch(HomeDetailScreenActivity.class);
        // The help page is opened only once the home screen has stored base_rate, which its text
        // then shows.
        waitFor("the home details", () -> !AppUtils.isEmptyString(PrefsHelper.getString("base_rate")));
        openFromDrawer(R.string.help);
        assertTrue(texts(home).contains(home.getString(R.string.app_name) + " lets you mine")
                && texts(home).contains("Your base rate is 0.25 per hour."));
    }

    @Test
    public void rankingListsTheUsersByBalance() {
        account("frank", "");
        account("grace", "");
        // The first user mines for 2 backend hours and the second for 1, while the third never
        // mines. Ranking by balance therefore gives the order checked below.
        call("turnOnMining", fields("user_id", loginData(logInAt("frank")).getUser_id()));
        backend.advanceClock(3600000);
        call("turnOnMining", fields("user_id", loginData(logInAt("grace")).getUser_id()));
        backend.advanceClock(3600000);
        signedIn("henry");
        openFromDrawer(R.string.user_ranking);
        // "#3" appears only once the third row is drawn.
        waitFor("the ranking", () -> texts(home).contains("#3"));
        String shown = texts(home);
        assertTrue(shown, shown.indexOf("Ann frank") < shown.indexOf("Ann grace") && shown.indexOf("Ann grace") < shown.indexOf("Ann henry")
                && shown.contains(home.getString(R.string.total_rank) + ": 3"));
    }

    @Test
    public void shareSendsTheTextWithTheReferralCode() {
        signedIn("irene");
        openFromDrawer(R.string.share_app);
        assertTrue(texts(home).contains("irene"));
        home.findViewById(R.id.btnShare).performClick();
        // The started intent wraps the share intent; the inner one, under EXTRA_INTENT, carries
        // the text.
        Intent send = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The referral code here equals the username.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("My Referral Code: irene"));
    }

    @Test
    public void privacyPolicyShowsThePrivacyPage() {
        signedIn("jacky");
        openFromDrawer(R.string.privacy_policy);
        WebView page = home.findViewById(R.id.webView1);
        // Only the end of the address is checked, because the host comes from the test backend.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/privacy-policy.html"));
    }
}
