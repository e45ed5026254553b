/*
 * Renders the home screen to a PNG file. The test fakes a charging battery and a data partition,
 * builds the activity and lets the main looper run for a second so posted work and refreshes take
 * place. It then draws the decor view into a bitmap the size of the window and writes that bitmap
 * out.
 */
package com.lw.hitechnewest.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the launcher's host here. It builds the activity, lets the main
 * looper run and writes what the home screen shows to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HomeStart {

    @Test
    public void start() throws Exception {
        // The device's part: a battery at 76 % on its charger and a 64 GB data partition, a quarter free.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // 16,000,000 blocks with 4,000,000 of them free and available, so a quarter of the
        // partition is free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = launcher.getWindow().getDecorView();
        // The bitmap takes its size from the decor view, which setup has laid out for the
        // w360dp-h780dp-xxhdpi screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled black first, so areas the window leaves transparent come out black
        // in the PNG.
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        // A system property named home.png overrides the output path; otherwise the file goes to
        // target/home.png.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("home.png", "target/home.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
