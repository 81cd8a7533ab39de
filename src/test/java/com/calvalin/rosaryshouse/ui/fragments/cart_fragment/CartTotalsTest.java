/*
 * Unit test of CartViewModel's totals. With vat state "1", 10.00 plus 1.50 VAT times quantity 2
 * gives 23.00; with state "0", 20.00 times 1 adds no VAT, so the sum is 43.00. With fee 5 of type
 * 0, the fee on 250.00 is 5%, which is 12.50 for a total of 262.50. Types 1 and 2 take a flat
 * 5.00, giving 255.00.
 */
package com.calvalin.rosaryshouse.ui.fragments.cart_fragment;

import static com.calvalin.rosaryshouse.ui.CartJobsTest.product;
import static org.junit.Assert.assertEquals;

import com.calvalin.rosaryshouse.ShopTest;

import org.junit.Test;

import java.util.Arrays;

public class CartTotalsTest extends ShopTest {

    // Rule: VAT is added only when the vat state is "1"; fee type 0 is a percentage, any other an amount.
    @Test
    public void vatStateAndFeeType() {
        CartViewModel model = new CartViewModel();
        assertEquals("43.00", model.totalSalePrices(Arrays.asList(
                product(1, "10.00", "1.50", "1", 9, 2), product(2, "20.00", "5.00", "0", 9, 1))));
        model.setFee("5");
        model.setFeeType(0);
        assertEquals("12.50", model.totalFees("250.00"));
        assertEquals("262.50", model.totalPrice("0.00", "250.00"));
        for (int type : new int[]{1, 2}) {
            model.setFeeType(type);
            assertEquals("5.00", model.totalFees("250.00"));
            assertEquals("255.00", model.totalPrice("0.00", "250.00"));
        }
    }
}
