/*
 * Checks that the feedback screen uploads a picture as soon as it is picked, and that text sends
 * the feedback. Native graphics mode makes Bitmap encode a real PNG. The album result is delivered
 * straight to onActivityResult with a file Uri, standing in for the gallery app. A second test
 * checks the 200-character limit on the text.
 */
package com.nortenix.jxyp.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.nortenix.component_my.R;
import com.nortenix.component_my.ui.activity.FeedbackActivity;
import com.nortenix.component_my.widget.SelectPictureGridView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.cache.ImageChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback with pictures, each uploaded when picked. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends MyTestBase {

    @Test
    public void pictureFromTheAlbumIsUploadedThenFeedbackIsSent() throws Exception {
        FeedbackActivity page = open("NAVIGATE_FEEDBACK", null);
        SelectPictureGridView grid = page.pictureGrid;
        assertEquals(1, grid.adapter.getCount());   // only the camera cell
        // Cell 0 is the camera cell. Clicking it asks for permissions and then opens the selection
        // dialog.
        grid.getOnItemClickListener().onItemClick(grid, null, 0, 0);
        allowPermissions(page);
        tap(grid.pictureHelper.photoPicker.selectionDialog.dialog.contentView.findViewById(R.id.selection_one_tv));

        // the album hands back a picture
        File picture = new File(page.getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result is delivered by hand, carrying the file's Uri as its data.
        page.onActivityResult(ImageChooser.REQUEST_GALLERY, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // This waits for the picture to be read and uploaded.
        idle(2500);
        assertEquals(1, grid.getPictureList().size());
        // The grid keeps the uploaded URL under the test server's files/ path, not the local file.
        assertTrue(grid.getPictureList().get(0).startsWith(server.baseUrl() + "files/"));
        // Two cells: the picture plus the camera cell.
        assertEquals(2, grid.adapter.getCount());

        // Commit stays disabled while the text is empty, even with a picture attached.
        assertFalse(page.commitButton.isEnabled());
        page.editText.setText("Please add more tea.");
        tap(page.commitButton);
        assertEquals("Submitted", lastToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackLongerThanTwoHundredCharactersIsNotSent() {
        FeedbackActivity page = open("NAVIGATE_FEEDBACK", null);
        // 201 characters is one over the limit: the page shows a toast and stays open.
        page.editText.setText(new String(new char[201]).replace('\0', 'a'));
        tap(page.commitButton);
        assertEquals("Feedback can have at most 200 characters", lastToast());
        assertFalse(page.isFinishing());
    }
}
