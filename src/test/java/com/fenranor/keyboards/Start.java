/*
 * Renders the launcher screen off the device: it builds FA_MainActivity, runs its pending
 * main-looper work, draws the whole window into a bitmap saved as target/start.png, then prints
 * the text of every TextView in the window, parents before children.
 */
package com.fenranor.keyboards;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenranor.keyboards.activities.FA_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start, in Robolectric: `mvn -B test -Dtest=Start`. `mvn test` leaves it out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        FA_MainActivity activity = Robolectric.setupActivity(FA_MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // NATIVE graphics mode makes the draw produce real pixels; createBitmap rejects a zero
        // width or height, so the window must have been laid out by now.
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(window);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        // The loop condition checks the type and bounds the index in one test, so a view that is
        // not a group runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            printTexts(((ViewGroup) view).getChildAt(i));
    }
}
