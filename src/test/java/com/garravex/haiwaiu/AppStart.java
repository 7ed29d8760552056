package com.garravex.haiwaiu;

import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravex.haiwaiu.activity.HomeActivity;
import com.garravex.haiwaiu.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: starts the shop server from stubs/, points the
 * app at it through the proxy setting, launches SplashActivity as the launcher intent does, swipes
 * the guide to its last page, taps the start button and waits for HomeActivity's home tab to load
 * from the server. For each screen it prints the visible texts and writes a picture of it to
 * target/screens/. Left out of the test run; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException, InterruptedException {
        TestServer.get();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show("1-guide", splash);
        View guide = splash.findViewById(R.id.activity_splash_pvp);
        for (int page = 1; page < 4; page++) {
            swipeLeft(guide);
        }
        show("2-guide-last-page", splash);
        splash.findViewById(R.id.start_now).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The home tab fills in as the server's answers arrive.
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.home_fragment_bottom_goods_container)).getChildCount() > 0);
        show("3-home", home);
    }

    /** A finger dragged from the right edge to the left one. */
    private static void swipeLeft(View view) {
        float y = view.getHeight() / 2f;
        Gestures.drag(view, view.getWidth() * 0.9f, y, view.getWidth() * 0.1f, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lets the pictures that Glide and Picasso load on their own threads arrive, then prints the
     * screen's visible texts and writes its picture to target/screens/name.png.
     */
    private static void show(String name, Activity activity) throws IOException, InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(screen, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
