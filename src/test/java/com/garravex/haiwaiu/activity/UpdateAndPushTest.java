/*
 * Robolectric tests of the update check that HomeActivity runs, of the apk download by
 * DownLoadService, and of HomeActivity's broadcast receivers. The version the server reports is
 * compared with the installed versionName. An older install gets an update dialog, whose confirm
 * button starts the service with the apk's URL. The service is then run by hand, and the tests
 * follow its notification, its "myprogressupdate" broadcasts, the file it writes and the install
 * screen it opens. The last test sends push and offline broadcasts and checks the log and the cart
 * badge.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.service.DownLoadService;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.UpdateUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The update check with its download, and the push receivers of HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // Obtains the test server before each test; all of them call it, some through
        // HomeActivity.
        TestServer.get();
    }

    @Test
    public void theInstalledVersionAsksForNoUpdate() {
        List<String> answered = new CopyOnWriteArrayList<String>();
        // Records the URL of every successful answer, or an empty string for a failed one. The
        // list is copy-on-write because OkHttp runs calls on its own threads while the test reads
        // the list.
        Interceptor version = chain -> {
            Response response = chain.proceed(chain.request());
            answered.add(response.isSuccessful() ? chain.request().urlString() : "");
            return response;
        };
        Dispatcher calls = OkHttpManager.getInstance().getDispatcher();
        // The interceptor goes on the shared client, so the finally block must remove it or it
        // stays for later tests.
        OkHttpManager.getInstance().interceptors().add(version);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // the version call is answered and its answer delivered to the main looper
            waitFor(() -> answered.contains(HttpConstant.updateAPK) && calls.getRunningCallCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            // No dialog appears when the installed version equals the server's.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            OkHttpManager.getInstance().interceptors().remove(version);
        }
    }

    @Test
    public void anOlderVersionDownloadsTheServersApkAndAsksToInstallIt() throws InterruptedException {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Version 0.9 is older than the server's, so the update dialog must appear.
        installed.versionName = "0.9";
        installed.signatures = new Signature[] {new Signature("0a0b0c")};
        File apk = new File(app.getFilesDir(), "haiwaiu.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = installed.signatures;
        // Any archive lookup on the download path finds the installed package's name and
        // signatures.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(update).getTitle().toString());
        // The message is the server's date, a line break, then its notes.
        assertEquals("2026-12-01\n修复已知问题，优化购物车体验", shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(home).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("downloadUrl").endsWith("/uploads/haiwaiu-1.0.apk"));

        // Robolectric records started services without running them, so the service is built and
        // started here by hand, with flags 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        // the notification, seen after each task of the main looper until it goes, keeps the file's name
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> names = new HashSet<String>();
        // The loop runs for at most 10 seconds. It stops early once a name has been seen and no
        // notification is left, so it follows the notice from first show to removal.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && (names.isEmpty() || shadowOf(notices).size() > 0); Thread.sleep(1)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (Notification notice : shadowOf(notices).getAllNotifications()) {
                // Each notification's RemoteViews is inflated and its name field read. Collecting
                // the names in a set proves that every update kept the same file name.
                names.add(((TextView) notice.contentView.apply(app, null).findViewById(R.id.name)).getText().toString());
            }
        }
        assertEquals(Collections.singleton("haiwaiu.apk"), names);
        waitFor(() -> {
            Intent install = shadowOf(home).getNextStartedActivity();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction())
                    && install.getData().getPath().equals(apk.getAbsolutePath());
        });
        // The file holds the whole 64 KiB served, and the last broadcast progress is 100.
        assertEquals(64 * 1024, apk.length());
        assertEquals(100, lastProgress());
    }

    /** The progress the download service broadcast last, or -2 before any. */
    private int lastProgress() {
        // Broadcasts are scanned in the order sent. -2 stands both for no progress broadcast and
        // for one without the "update" extra.
        int lastProgress = -2;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("myprogressupdate".equals(broadcast.getAction())) {
                lastProgress = broadcast.getIntExtra("update", -2);
            }
        }
        return lastProgress;
    }

    @Test
    public void anApkServedWithoutItsLengthIsDownloadedWhole() {
        Robolectric.buildService(DownLoadService.class, new Intent(app, DownLoadService.class).putExtra("downloadUrl",
                "http://img.shop.example/uploads/unsized-haiwaiu-1.0.apk")).create().startCommand(0, 1);
        waitFor(() -> lastProgress() == 100);
        shadowOf(Looper.getMainLooper()).idle();
        // Even without a length in the answer, the whole 64 KiB are written, progress reaches 100
        // and no notification is left.
        assertEquals(64 * 1024, new File(app.getFilesDir(), "haiwaiu.apk").length());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aFailedDownloadTakesDownItsNoticeAndProgress() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // UpdateUtils is used on a plain activity, so the test does not depend on HomeActivity's
        // version call. The URL names an apk the server does not have.
        new UpdateUtils(screen).showUpdateDialog(0, "http://img.shop.example/uploads/gone.apk", "");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming shows a progress dialog as the download starts.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Robolectric.buildService(DownLoadService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        // The failed download must close the progress dialog and take down its notification.
        waitFor(() -> !progress.isShowing());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void pushMessagesAreLoggedAndAnOfflineNoticeClearsTheBadge() {
        // The user is logged in with two of goods 1004 in the cart, so the badge has a known count
        // to show and then clear.
        String userId = TestServer.logIn(app);
        TestServer.call("/cart/addGoodsToCartForApp", "userId", userId, "goodsId", "1004", "goodsNum", "2");
        // Logs are cleared first so the check below sees only this test's entries.
        ShadowLog.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The badge is the second child of the bottom button's parent.
        TextView badge = (TextView) ((ViewGroup) home.findViewById(R.id.bt).getParent()).getChildAt(1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        app.sendBroadcast(new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION).putExtra(HomeActivity.KEY_MESSAGE, "新品上架"));
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MessageReceiver")) {
            // The receiver logs the message under its tag with the text "message : " in front of
            // it.
            logged |= item.msg.contains("message : 新品上架");
        }
        assertTrue(logged);

        app.sendBroadcast(new Intent("com.haiwaiu.useroffline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // The offline notice hides the badge and stores the cart count as "0".
        assertEquals("0", SPUtils.getString(app, "cartGoodsNum"));
    }
}
