/*
 * Stand-in for the unserved PayTabs payment SDK's payment activity. No payment can be taken here, so
 * it finishes at once answering unpaid: RESULT_CANCELED (the callers' "bill saved without payment"
 * path) with a response code other than the success code "100". Only test code may make it answer
 * paid, by setting paidForTests: then RESULT_OK, code "100" and a new transaction id.
 */
package com.paytabs.paytabs_sdk.payment.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayTabActivity extends Activity {

    /** Set by tests only; nothing in the app, no setting and no intent extra changes it. */
    public static boolean paidForTests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        result.putExtra("pt_customer_email", request.getStringExtra("pt_customer_email"));
        if (paidForTests) {
            result.putExtra("pt_response_code", "100");
            result.putExtra("pt_result", "تمت عملية الدفع");
            result.putExtra("pt_transaction_id",
                    request.getStringExtra("pt_order_id") + "-" + System.currentTimeMillis());
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("pt_response_code", "0");
            result.putExtra("pt_result", "لم تتم عملية الدفع");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
