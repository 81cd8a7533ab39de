/*
 * Robolectric test of the details screen for the first home offer. It checks the shown prices and
 * rating, the share intent, the image preview toggle, and rating first as a guest and then as a
 * signed-in user. open returns the details view only once detailsView is visible. The same
 * activity is reused after logIn: the test goes back to home and opens the product again.
 */
package com.calvalin.rosaryshouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ShopTest;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.ui.fragments.ImagePreviewFragment;
import com.calvalin.rosaryshouse.ui.fragments.home_fragment.HomeFragment;
import com.calvalin.rosaryshouse.ui.fragments.product_details.ProductDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailsJobTest extends ShopTest {

    // J5: prices, badge, rating, details, share, image preview; guests get the login dialog, a 0 rating is ignored.
    @Test
    public void detailsShowProductShareImageAndRate() {
        MainActivity activity = launchMain();
        View details = open(activity);
        assertEquals("مسبحة كهرمان طبيعي", text(details, R.id.tvItemName));
        assertEquals("مسبحة كهرمان طبيعي", text(details, R.id.tv_title));
        assertEquals("200.00 ر.س", text(details, R.id.tvPrice));
        assertEquals("20%", text(details, R.id.tv_product_offer));
        TextView oldPrice = details.findViewById(R.id.tvOldPrice);
        // The numbers agree with each other: 200.00 is 80% of 250.00, which matches the 20% offer
        // shown.
        assertEquals("250.00 ر.س", oldPrice.getText().toString());
        assertEquals(View.VISIBLE, oldPrice.getVisibility());
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("مسبحة من الكهرمان الطبيعي، 33 حبة", text(details, R.id.tvItemDetails));

        click(details, R.id.imgShare);
        // The share goes through a chooser, so the actual send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/11391/item/1"));

        click(details, R.id.itemImage);
        View preview = waitForTop(activity, ImagePreviewFragment.class).getView();
        View image = preview.findViewById(R.id.imageView), close = preview.findViewById(R.id.iv_close);
        // Tapping before the image has a click listener would do nothing, so the test waits for
        // one to be attached.
        waitUntil(image::hasOnClickListeners);
        image.performClick();
        // Each tap on the image toggles the close button between invisible and visible.
        assertEquals(View.INVISIBLE, close.getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, close.getVisibility());
        click(preview, R.id.iv_close);
        waitForTop(activity, ProductDetails.class);

        // As a guest, rate opens the login dialog instead of the rating dialog, and cancel closes
        // it.
        click(details, R.id.btnRate);
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(login.findViewById(R.id.btn_login));
        login.findViewById(R.id.btn_cancel).performClick();

        // logIn does not restart the activity, so the test goes back to home and opens the details
        // again with the user signed in.
        activity.onBackPressed();
        waitForTop(activity, HomeFragment.class);
        logIn("0512345678", "123456");
        details = open(activity);
        click(details, R.id.btnRate);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        View send0 = rate.findViewById(R.id.btnRate);
        // Sending with the rating still at 0 must be ignored: the button stays visible and
        // rate_count stays at 2.
        send0.performClick();
        settle();
        assertEquals(View.VISIBLE, send0.getVisibility());
        assertEquals(2, server.product(1).get("rate_count").getAsInt());
        ((RatingBar) rate.findViewById(R.id.ratingBar2)).setRating(4);
        // With a rating of 4, sending closes the dialog, shows the success toast, and raises
        // rate_count from 2 to 3.
        send0.performClick();
        waitUntil(() -> !rate.isShowing());
        assertEquals("تم التقييم بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.product(1).get("rate_count").getAsInt());
        assertFalse(rate.isShowing());
    }

    /**
     * Taps the first offer on home, which is product 1, and waits until detailsView is visible
     * before returning the details view.
     */
    private static View open(MainActivity activity) {
        RecyclerView offers = waitForTop(activity, HomeFragment.class).getView().findViewById(R.id.rv_offers);
        waitUntil(() -> offers.getAdapter() instanceof ProductsAdapter && offers.getChildCount() > 0);
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        View details = waitForTop(activity, ProductDetails.class).getView();
        waitUntil(() -> details.findViewById(R.id.detailsView).getVisibility() == View.VISIBLE);
        return details;
    }
}
