/*
 * Launches MainActivity under Robolectric with native graphics so the screen can really be drawn.
 * For each pager page it prints the title, the adapter's row count and the texts of the rows laid
 * out. It then prints the started service intent and renders the window's decor view into a PNG
 * file.
 */
package com.prisatra.radiohungary;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: launches MainActivity under Robolectric, the app's host here, prints the rows
 * that each page shows and the service it starts, and saves the screen to target/screen.png.
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // This expects one child before the page views inside the pager. Page n is read from
            // child n + 1, which depends on the layout's child order.
            RecyclerView list = pager.getChildAt(page + 1).findViewById(R.id.listRadio);
            System.out.println("== " + pager.getAdapter().getPageTitle(page) + ": " + list.getAdapter().getItemCount() + " rows");
            // getChildCount counts only laid-out rows, so fewer lines may print than the row count
            // above.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println(((TextView) row.findViewById(R.id.item)).getText() + " - " + ((TextView) row.findViewById(R.id.textView1)).getText());
            }
        }
        // getNextStartedService gives null if nothing was started, and the line then prints
        // "null".
        System.out.println("Started: " + shadowOf(activity).getNextStartedService());
        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view. A width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is missing.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
