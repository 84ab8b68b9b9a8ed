/*
 * Prints the main screen and saves a picture of it without asserting anything. StartTest's helpers
 * bring the app to PuffMainActivity. collect() walks the window's view tree and gathers the text
 * of visible TextViews, then the decor view is drawn into a bitmap that is written out as a PNG.
 */
package com.ixvenex.antivirus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvenex.antivirus.fast.PuffMainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: opens the app from its launcher as on a first run, taps Start,
 * waits out the splash, prints the main screen's visible texts and writes target/main_screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("Main screen:");
        collect(root, texts);
        System.out.println(texts);
        // Native graphics mode makes the drawing real, and the bitmap takes the window's laid-out
        // size. The target directory must already exist, or opening the output file throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so the walk stops at that view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        // Children are visited in index order, so texts come out depth-first, in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
