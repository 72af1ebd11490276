/*
 * Covers personal info as the demo member: a camera avatar that is cropped, compressed, uploaded
 * and stored in LoginCache, and nickname changes going back to this page. It checks the
 * 10-character nickname limit, and that logout clears the session and finishes the stacked
 * screens. Native graphics mode lets Bitmap write and decode real images. The camera result is
 * faked by writing a photo to the chooser's capture file before calling onActivityResult.
 */
package com.nortenix.jxyp.my;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.nortenix.component_my.R;
import com.nortenix.component_my.ui.activity.AlterNicknameActivity;
import com.nortenix.component_my.ui.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import app.cache.ActivityStack;
import app.cache.ImageChooser;
import app.ui.LoginCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Personal info (avatar, logout) and the nickname. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoTest extends MyTestBase {

    @Test
    public void avatarFromCameraIsCroppedCompressedUploadedAndShown() throws Exception {
        PersonalInfoActivity page = open("NAVIGATE_PERSONAL_INFO", null);
        tap(page.portraitItem);
        allowPermissions(page);
        assertTrue(page.imagePicker.photoPicker.selectionDialog.dialog.isShowing());
        // The first selection option leads to the camera path, answered below with REQUEST_CAMERA.
        tap(page.imagePicker.photoPicker.selectionDialog.dialog.contentView.findViewById(R.id.selection_zero_tv));

        // the camera app writes a 300x200 photo where it was told to
        ImageChooser chooser = page.imagePicker.imageChooser;
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo is written to the capture file, where a camera app would have saved it.
        try (FileOutputStream out = new FileOutputStream(chooser.captureFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Data is null because the camera result is read from the capture file, not the intent.
        page.onActivityResult(ImageChooser.REQUEST_CAMERA, Activity.RESULT_OK, null);
        // This waits for the crop, compression and upload.
        idle(2500);

        assertEquals("Changed", lastToast());
        String avatar = LoginCache.getLoginInfo().member.avatar;
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/"));
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // Only the bounds are decoded, to read the size without loading pixels.
        size.inJustDecodeBounds = true;
        // The uploaded image is the first file in the picker cache whose name starts with crop.
        File uploaded = new File(page.getCacheDir(), "picker").listFiles((dir, name) -> name.startsWith("crop"))[0];
        try (java.io.InputStream in = new java.io.FileInputStream(uploaded)) {
            android.graphics.BitmapFactory.decodeStream(in, null, size);
        }
        // A 300 by 200 photo is cropped to its centred square, whose side is the smaller of the
        // two, 200.
        assertEquals(200, size.outWidth);   // cropped to the centred square
        assertEquals(200, size.outHeight);
    }

    @Test
    public void nicknameChangeComesBackToPersonalInfo() {
        PersonalInfoActivity page = open("NAVIGATE_PERSONAL_INFO", null);
        tap(page.nicknameItem);
        AlterNicknameActivity alter = (AlterNicknameActivity) next(page);
        EditText edit = alter.nicknameEdit;
        assertEquals(LoginCache.getLoginInfo().member.nickname, edit.getText().toString());
        // The spaces around the name are trimmed before it is saved.
        edit.setText("  Alex  ");
        tap(alter.confirmButton);
        assertTrue(alter.isFinishing());
        // Destroying the nickname page sends its result, which refreshes the personal info page.
        destroy(alter);
        assertEquals("Alex", LoginCache.getLoginInfo().member.nickname);
        assertEquals("Alex", page.nicknameItem.getRightTvText());
    }

    @Test
    public void nicknameOfElevenCharactersIsRefusedBeforeAnyRequest() {
        String before = LoginCache.getLoginInfo().member.nickname;
        AlterNicknameActivity alter = open("NAVIGATE_ALTER_NICKNAME", null);
        alter.nicknameEdit.setText("ABCDEFGHIJK");
        tap(alter.confirmButton);
        assertEquals("The nickname can have at most 10 characters", lastToast());
        // An 11-character nickname is refused locally and the cached member is left unchanged.
        assertEquals(before, LoginCache.getLoginInfo().member.nickname);
        alter.nicknameEdit.setText("ABCDEFGHIJ");
        tap(alter.confirmButton);
        // Ten characters is the most that is accepted.
        assertEquals("ABCDEFGHIJ", LoginCache.getLoginInfo().member.nickname);
    }

    @Test
    public void logoutClearsTheSessionAndClosesTheScreens() {
        // The settings screen sits below personal info, so logout must also finish it.
        Activity below = open("NAVIGATE_SETTING", null);
        PersonalInfoActivity page = open("NAVIGATE_PERSONAL_INFO", null);
        // an activity already collected, on top of the stack
        ActivityStack.getInstance().activities.add(new WeakReference<Activity>(null));
        tap(page.logoutButton);
        assertNull(LoginCache.getLoginInfo());
        assertTrue(below.isFinishing());
        assertTrue(page.isFinishing());
    }
}
