/*
 * Launches the main activity and waits until all four home lists are filled. It then prints each
 * list's item count and the visible texts of its laid-out rows. Last, it draws the window's decor
 * view into a bitmap and writes it as a PNG. The lists and titles arrays run in parallel, so index
 * i pairs a RecyclerView id with the heading printed for it.
 */
package com.calvalin.rosaryshouse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the launcher activity against the shop server stand-in, prints what
 * the home screen's lists show and saves a screenshot. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp extends ShopTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = launchMain();
        int[] lists = {R.id.rv_categories, R.id.rv_offers, R.id.rv_most_ordered, R.id.rv_recently_added};
        String[] titles = {"Categories", "Offers", "Most ordered", "Recently added"};
        // The wait ends only when every list has at least one attached child view and its adapter
        // reports three or more items, so a list that is still loading keeps the loop waiting.
        waitUntil(() -> {
            for (int id : lists) {
                RecyclerView list = activity.findViewById(id);
                if (list.getChildCount() == 0 || list.getAdapter().getItemCount() < 3) return false;
            }
            return true;
        });
        settle();
        System.out.println("Home screen, against the shop server stand-in at " + server.root());
        for (int i = 0; i < lists.length; i++) {
            RecyclerView list = activity.findViewById(lists[i]);
            List<String> rows = new ArrayList<>();
            // Only rows currently attached as children are read. The printed rows can therefore be
            // fewer than the adapter count shown in the heading.
            for (int c = 0; c < list.getChildCount(); c++) rows.add(String.join(" | ", texts(list.getChildAt(c), new ArrayList<>())));
            System.out.println(titles[i] + " (" + list.getAdapter().getItemCount() + "):");
            for (String row : rows) System.out.println("  " + row);
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height, so drawing relies on the
        // activity having been laid out by the earlier waits.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first in child order and appends to found the text of every
     * visible TextView whose text is not empty. It returns the same list it was given, so the
     * caller can pass a fresh list and join the result.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
