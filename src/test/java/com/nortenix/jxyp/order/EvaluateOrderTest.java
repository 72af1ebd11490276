/*
 * Exercises the review screen for order 9003 of the demo member, reached from the order detail
 * screen's right-hand button. The first test fills in text, stars, one picture and one video,
 * submits them, and reads the order and the posted review back from the server. The second seeds
 * the item's media by hand to check tile order, deleting and replacing a picture, and the
 * five-picture limit. The static helpers find grid tiles, answer bottom-sheet choices and system
 * pickers, and write temporary files into the app cache.
 */
package com.nortenix.jxyp.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nortenix.component_order.R;
import com.nortenix.component_order.entity.EvaluateOrderInfo;
import com.nortenix.component_order.ui.activity.EvaluateOrderActivity;
import com.nortenix.component_order.ui.activity.OrderDetailActivity;
import com.nortenix.ui.RateBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import app.http.HttpClient;
import app.ui.dialog.BottomSheetDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluateOrderTest extends OrderTestBase {

    // ---- jobs

    @Test
    public void reviewWithCommentRatingPictureAndVideoIsSubmitted() throws IOException {
        logIn(DEMO);
        EvaluateOrderActivity evaluate = openReview("9003");
        View row = evaluate.recyclerView.getChildAt(0);
        ((EditText) row.findViewById(R.id.evaluate_order_edit)).setText("Sweet and crisp");
        RateBar stars = row.findViewById(R.id.evaluate_divider_rb);
        // A single ACTION_UP at 70% of the bar's width and 5 px down selects by touch position;
        // the assert expects that spot to give the fourth star.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        assertEquals(4, stars.getStar());

        tile(evaluate, 0).performClick();                                  // add a picture
        // The permission prompt comes before the album sheet, so it is answered first.
        allow(evaluate);
        choose(evaluate.picker.picker.selectionDialog, R.id.selection_one_tv);   // from the album
        pick(evaluate, picture());
        EvaluateOrderInfo info = evaluate.adapter.items.get(0);
        assertEquals(1, info.images.size());
        // The add-video tile goes straight to a picker, so no sheet choice comes before pick.
        tile(evaluate, 2).performClick();                                  // [picture, add picture, add video]
        pick(evaluate, file("clip.mp4", "a short clip".getBytes()));
        // The video must now point under a /files/ path; the value itself is the failure message.
        assertTrue(info.video, info.video.contains("/files/"));
        assertEquals(4, grid(evaluate).getCount());                        // video, picture, add picture, add video

        evaluate.commitButton.performClick();
        // Lets the submit request finish before the toast and the finishing state are checked.
        idle(800);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        assertEquals(7, order("9003").get("status").getAsInt());
        JsonObject review = review("101", "9003");
        assertEquals("Sweet and crisp", review.get("content").getAsString());
        assertEquals(4, review.get("appraise").getAsInt());
        // The posted picture and video must be the very strings the screen held, so they are
        // compared with info rather than with literals.
        assertEquals(info.images.get(0), review.getAsJsonArray("images").get(0).getAsString());
        assertEquals(info.video, review.get("video").getAsString());
    }

    // ---- rules

    @Test
    public void pictureTilesCountTheVideoTileAndFivePicturesAreTheMost() throws IOException {
        logIn(DEMO);
        EvaluateOrderActivity evaluate = openReview("9003");
        EvaluateOrderInfo info = evaluate.adapter.items.get(0);
        // The media are set on the adapter item and the adapter is told to redraw, skipping the
        // pickers.
        info.video = server.baseUrl() + "files/v.mp4";
        info.videoThumbnail = file("thumb.png", new byte[]{1}).getPath();
        info.images.addAll(Arrays.asList(server.baseUrl() + "img/1.png", server.baseUrl() + "img/2.png"));
        evaluate.adapter.notifyDataSetChanged();
        idle(200);

        tile(evaluate, 2).performClick();                                  // [video, 1, 2, add picture, add video]: picture 2
        choose(evaluate.imageDialog, R.id.selection_one_tv);                // delete
        assertEquals(Arrays.asList(server.baseUrl() + "img/1.png"), info.images);
        tile(evaluate, 1).performClick();                                  // picture 1: choose again
        // Choosing again runs the same permission prompt and album sheet as adding; the new
        // picture takes picture 1's place, so the count stays at one.
        choose(evaluate.imageDialog, R.id.selection_zero_tv);
        allow(evaluate);
        choose(evaluate.picker.picker.selectionDialog, R.id.selection_one_tv);
        pick(evaluate, picture());
        assertEquals(1, info.images.size());
        assertNotEquals(server.baseUrl() + "img/1.png", info.images.get(0));

        // With a video and five pictures the grid is [video, five pictures, add picture, add
        // video], so tile 6 is add picture.
        info.images.addAll(Arrays.asList("a", "b", "c", "d"));
        evaluate.adapter.notifyDataSetChanged();
        idle(200);
        tile(evaluate, 6).performClick();                                  // add picture after five
        idle(300);
        assertEquals("You can add up to five pictures", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.picker.picker.selectionDialog.dialog.isShowing());
    }

    // ---- helpers

    static EvaluateOrderActivity openReview(String orderId) {
        // Going through order detail checks that its right-hand button starts the review screen.
        OrderDetailActivity detail = (OrderDetailActivity) call("NAVIGATE_ORDER_DETAIL", "CC_NULL_KEY", orderId);
        detail.rightText.performClick();   // Review
        EvaluateOrderActivity evaluate = open();
        idle(300);
        return evaluate;
    }

    /** The user allows the camera and storage when the screen asks. */
    static void allow(Activity screen) {
        idle(300);
        // A null from allowPermissions means no request was pending, which fails here.
        assertTrue("no permission request", allowPermissions(screen) != null);
    }

    static GridView grid(EvaluateOrderActivity evaluate) {
        // Waits so the first row has been bound before its grid is looked up.
        idle(100);
        return evaluate.recyclerView.getChildAt(0).findViewById(R.id.evaluate_order_gv);
    }

    static View tile(EvaluateOrderActivity evaluate, int index) {
        // Tiles are addressed by grid position, so indexes follow the adapter's layout order.
        return grid(evaluate).getChildAt(index).findViewById(R.id.evaluate_img);
    }

    static void choose(Object sheet, int option) {
        // Accepts a bare BottomSheetDialog or a PhotoSelectionDialog holding one in its dialog
        // field; any other type fails the cast.
        BottomSheetDialog dialog = sheet instanceof BottomSheetDialog ? (BottomSheetDialog) sheet
                : ((app.order.dialog.PhotoSelectionDialog) sheet).dialog;
        assertTrue(dialog.isShowing());
        // Fails unless the sheet is showing, then clicks the option view found by id.
        dialog.contentView.findViewById(option).performClick();
    }

    /** Answers the system picker the screen opened with this file. */
    static void pick(Activity screen, File file) {
        // Takes the latest activity started for result and answers it with RESULT_OK and a file
        // URI; if none was started, asked is null and the next line throws.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A long idle lets the screen finish handling the result before the test reads the item.
        idle(1500);
    }

    static File picture() throws IOException {
        // A real PNG from the app's resources, found by a path relative to the directory the tests
        // run in.
        return file("photo.png", Files.readAllBytes(new File("src/main/res/drawable/ic_add_picture.png").toPath()));
    }

    static File file(String name, byte[] data) throws IOException {
        // The uptime prefix keeps apart files of the same name written at different times.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), SystemClock.uptimeMillis() + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    static JsonObject review(String goodsId, String orderId) {
        // Reads up to 50 reviews of the goods in one page and returns the one whose orderId
        // matches; with no match the test fails.
        for (JsonElement e : ask(HttpClient.get("goods/goodsReview/page").addParam("goodsId", goodsId).addParam("pageSize", 50)).getAsJsonArray()) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no review of order " + orderId);
    }
}
