/*
 * Static helpers used across screens, with no state kept between calls. They mark a field as
 * invalid with a shake animation and focus, and show a simple message dialog or a sign-in prompt.
 * They also hide the keyboard, check phone numbers and email addresses, and format prices,
 * percentages and timestamps for display.
 */
package com.calvalin.rosaryshouse.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public  class CustomMethods {

    public static void setError(EditText editText, String message) {
        // Plays a 700 ms Tada animation once, then sets the error text and moves focus to the
        // field.
        YoYo.with(Techniques.Tada)
                .duration(700)
                .repeat(0)
                .playOn(editText);
        editText.setError(message);
        editText.requestFocus();
    }

    public static void setError(TextView textView, String message) {
        YoYo.with(Techniques.Tada)
                .duration(700)
                .repeat(0)
                .playOn(textView);
        textView.setError(message);
        textView.requestFocus();
    }


    public static void messageDialog(AppCompatActivity con, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        builder.setTitle(con.getResources().getString(R.string.app_name_title));
        builder.setMessage(message);
        // A null listener on the positive button means the button only closes the dialog.
        builder.setPositiveButton(con.getResources().getString(R.string.Ok), null);
        builder.create().show();

    }

    public static void hideSoftKeyboard(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        // Does nothing when the activity has no content view, since there is then no window token
        // to hide the keyboard from.
        if (contentView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
    }

    public static Boolean  isValidMobile(String phone) {
        boolean check = false;
        // Accepts only all-digit strings of exactly 10 characters that start with 05. For example,
        // "0512345678" passes, while "5512345678" and "05123" fail.
        if ( !Pattern.matches("[0-9]+", phone)){
            return check;
        }else {
            if (phone.startsWith("05")){
                check = phone.length() == 10; }
        }
        return check;
    }

    public static boolean isEmailValid(String target) {
        // EMAIL_ADDRESS must match the whole string, so leading or trailing spaces make the
        // address invalid.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static String srPrice(Context con , String price){
        // Parses the price and rounds it to two decimals before adding a space and the currency
        // label; for example, "7.5" becomes "7.50". A non-numeric string throws
        // NumberFormatException.
        double value = Double.parseDouble(price);
        return String.format(Locale.ENGLISH,"%.2f",value)+
                " "+con.getResources().getString(R.string.s_r);
    }

    public static String percentage(String price){
        // Appends % with no space and no rounding, unlike twoDecimalPercent, which rounds to two
        // decimals and adds a space first.
        return price + "%";
    }

    public static String twoDecimalPercent(double price){
        return String.format(Locale.ENGLISH,"%.2f",price) + " %";
    }

    public static String time(String date) {
        // Input must be in yyyy-MM-dd HH:mm:ss form. The output pattern H drops a leading zero on
        // the hour, so 09:05:00 gives "9:05". Unparseable text returns an empty string instead of
        // throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String newDate = "";
        try {
            Date date1 = sdf.parse(date);
            SimpleDateFormat outPutTime = new SimpleDateFormat("H:mm",Locale.ENGLISH);
            newDate = outPutTime.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    public static String date(String date) {
        // Uses the same input format but keeps only the date part, and returns "" when parsing
        // fails.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
        String newDate = "";
        try {
            Date date1 = sdf.parse(date);
            SimpleDateFormat outPutTime = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            newDate = outPutTime.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    public static void loginDialog(AppCompatActivity con) {
        //create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        View dialogView = con.getLayoutInflater().inflate(R.layout.dialog_not_logged_in, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // get dialog views
        TextView btnLogin = dialogView.findViewById(R.id.btn_login);
        TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        //set actions
        btnLogin.setOnClickListener(view -> {
            dialog.cancel();
            con.startActivity(new Intent(con, AuthActivity.class));
        });

        btnCancel.setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();
    }

}
