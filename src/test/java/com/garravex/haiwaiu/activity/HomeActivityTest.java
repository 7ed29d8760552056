/*
 * Tests HomeActivity's four-page pager and header, the cart button and its badge, back handling,
 * tab choice from a new intent's intentflag, and the QR scanner. startHome builds a fresh, resumed
 * HomeActivity before each test and keeps its controller, so newIntent reaches that same instance.
 * The scanner test takes the intent the home screen started into DecoderActivity. It reads
 * DecoderActivity's private camera by reflection and feeds it a synthetic preview frame made by
 * qrFrame, then checks the decoded text, finishing and camera release.
 */
package com.garravex.haiwaiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;

/** The home screen's tabs and header, its cart button, back, tab switches by intent, and the scanner. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Kept so anIntentFlagSwitchesTheTab can deliver newIntent to the already running activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void startHome() {
        TestServer.get();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Checks the pager page and the visibility of search, scan and title. A null titleText skips
     * the check on the title's text.
     */
    private void assertTab(int page, int search, int scan, int title, String titleText) {
        assertEquals(page, home.home_page_nsvp.getCurrentItem());
        assertEquals(search, home.header.search.getVisibility());
        assertEquals(scan, home.header.scan.getVisibility());
        TextView headerTitle = (TextView) home.header.findViewById(R.id.header_tv_title);
        assertEquals(title, headerTitle.getVisibility());
        if (titleText != null) {
            assertEquals(titleText, headerTitle.getText().toString());
        }
    }

    @Test
    public void eachTabShowsItsPageAndHeader() {
        // Home shows search and scan with the title INVISIBLE. Category keeps search and hides
        // scan. Cart and personal hide both and show a spaced-out title.
        assertTab(0, View.VISIBLE, View.VISIBLE, View.INVISIBLE, null);
        home.findViewById(R.id.home_page_category).performClick();
        assertTab(1, View.VISIBLE, View.INVISIBLE, View.VISIBLE, null);
        home.findViewById(R.id.home_page_cart).performClick();
        assertTab(2, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, "购 物 车");
        home.findViewById(R.id.home_page_personal).performClick();
        assertTab(3, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, "个 人 中 心");
        home.findViewById(R.id.home_page_home).performClick();
        assertTab(0, View.VISIBLE, View.VISIBLE, View.INVISIBLE, null);
    }

    @Test
    public void theCartButtonSelectsTheCartTabAndBackReturnsHome() {
        // The badge is the cart button's sibling at index 1. After a second of pressed state, its
        // z must still be above the button's, so pressing does not lift the button over it.
        View badge = ((ViewGroup) home.cartButton.getParent()).getChildAt(1);
        home.cartButton.setPressed(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the badge is drawn over the pressed button", badge.getZ() > home.cartButton.getZ());
        home.cartButton.performClick();
        assertEquals(R.id.home_page_cart, home.home_page_rg.getCheckedRadioButtonId());
        assertEquals(2, home.home_page_nsvp.getCurrentItem());

        // Back on the cart page returns to page 0 and leaves the activity running instead of
        // finishing it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(R.id.home_page_home, home.home_page_rg.getCheckedRadioButtonId());
        assertEquals(0, home.home_page_nsvp.getCurrentItem());
        assertFalse(home.isFinishing());
    }

    @Test
    public void anIntentFlagSwitchesTheTab() {
        // cart maps to page 2 and details to page 1, the same flags GoodsDetailsActivityTest
        // expects its buttons to send.
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("intentflag", "cart"));
        assertEquals(2, home.home_page_nsvp.getCurrentItem());
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("intentflag", "details"));
        assertEquals(1, home.home_page_nsvp.getCurrentItem());
    }

    @Test
    public void scanWithoutTheCameraPermissionOnlyExplains() {
        // With the camera permission denied, tapping scan only shows a dialog and starts no
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        home.header.scan.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void scanReadsAQrCodeFromThePreview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.header.scan.performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(DecoderActivity.class.getName(), scan.getComponent().getClassName());

        // Registers one camera so DecoderActivity has a camera to open during setup.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<DecoderActivity> decoder = Robolectric.buildActivity(DecoderActivity.class, scan).setup();
        // The private camera field is read so the preview size can be set to 240x240, matching the
        // frame qrFrame builds.
        Field field = DecoderActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(decoder.get());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);

        // The decoded text must appear in decoder_result as soon as the callback has run.
        shadowOf(camera).invokePreviewCallback(qrFrame("http://shop.example/goods/1001", 240));
        TextView result = (TextView) decoder.get().findViewById(R.id.decoder_result);
        assertEquals("http://shop.example/goods/1001", result.getText().toString());
        // After two seconds of looper time the decoder is finishing, and pausing it must release
        // the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(decoder.get().isFinishing());
        decoder.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    /** A camera preview frame (NV21) showing a QR code of text. */
    private static byte[] qrFrame(String text, int size) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is a full-size luminance plane followed by interleaved chroma at half size, so
        // 240x240 needs 240*240*3/2 = 86400 bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become luminance 0 and light ones 255. BitMatrix.get takes x before
                // y.
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Every chroma byte is set to 128, the neutral value, so the frame is plain greyscale.
        for (int i = size * size; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        return frame;
    }
}
