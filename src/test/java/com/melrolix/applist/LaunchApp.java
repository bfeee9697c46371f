/*
 * Opens the app through SplashActivity in a single Robolectric run. It prints the title, the count
 * line and each laid-out row's text, then saves a PNG of the window to target/screen.png.
 * ActMainPageTest also uses text() to read a row as one line.
 */
package com.melrolix.applist;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolix.applist.activities.ActMainPage;
import com.melrolix.applist.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app under Robolectric as the launcher would: `mvn -q test -Dtest=LaunchApp`. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActMainPage page = Robolectric.buildActivity(ActMainPage.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println(page.getTitle());
        System.out.println(page.binding.tvAppCount.getText());
        ViewGroup rows = page.binding.rvApps;
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println(text(rows.getChildAt(i)));
        }
        View screen = page.getWindow().getDecorView();
        // setup() has laid out the decor view, so its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of a row's TextViews, joined with " | ". */
    static String text(View view) {
        if (view instanceof TextView) {
            // Newlines become spaces so that a row prints on one line.
            return ((TextView) view).getText().toString().replace('\n', ' ');
        }
        StringBuilder joined = new StringBuilder();
        // A view that is neither text nor a group yields an empty string and adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String part = text(((ViewGroup) view).getChildAt(i));
            if (!part.isEmpty()) {
                // The separator goes only between non-empty parts: a name Zeta and details a\nb
                // give Zeta | a b.
                joined.append(joined.length() > 0 ? " | " : "").append(part);
            }
        }
        return joined.toString();
    }
}
