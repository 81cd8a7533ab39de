/*
 * Holds the cart LiveData from CartRepo, the ids of products in the cart, and the fee settings. It
 * works out the cart totals as two-decimal strings in the English locale. The three sum methods
 * each walk a product list; totalFees and totalPrice read the current fee and fee type, and the
 * fragment may change the fee between calls.
 */
package com.calvalin.rosaryshouse.ui.fragments.cart_fragment;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the cart LiveData and fee settings. initCartRepo must run before getDataList, updateItem
 * or deleteModel.
 */
public class CartViewModel extends ViewModel {

    private static final String TAG = "CartViewModel";
    private LiveData<List<ProductModel>> dataList;
    private CartRepo cartRepo;
    /**
     * Product ids as strings; the fragment's observer refills this list and deleteModel removes
     * single ids.
     */
    private List<String> addedItems = new ArrayList<>();
    private String fee;
    private int feeType;


    List<String> getAddedItems() {
        return addedItems;
    }

    public CartViewModel() {

    }


    public void initCartRepo(Context context) {
        cartRepo = CartRepo.initCartRepo(context);
        dataList = cartRepo.allItems();

    }

    void updateItem(ProductModel model) {
        cartRepo.updateItem(model);
    }

    void deleteModel(ProductModel model) {
        cartRepo.deleteItem(model);
        // Removes the first matching id string and does nothing if it is absent.
        addedItems.remove(String.valueOf(model.getId()));

    }

    LiveData<List<ProductModel>> getDataList() {
        return dataList;
    }

    String totalSalePrices(List<ProductModel> products) {
        double sum = 0;
        for (int i = 0; i < products.size(); i++) {
            // vatState "1" adds the unit VAT to the new price before multiplying: newPrice 10, VAT
            // 1.5 and quantity 2 give 23.00, otherwise 20.00. A null vatState throws here.
            if (products.get(i).getVatState().equals("1"))
                sum += (Double.parseDouble(products.get(i).getNewPrice()) + Double.parseDouble(products.get(i).getVat()))
                        * products.get(i).getCartQuantity();
            else
                sum += Double.parseDouble(products.get(i).getNewPrice()) * products.get(i).getCartQuantity();
        }
        return String.format(Locale.ENGLISH, "%.2f", sum);
    }

    String totalItemsPrice(List<ProductModel> products) {
        double sum = 0;
        for (int i = 0; i < products.size(); i++) {
            // Relies on each item's stored totalPrice, which the fragment rewrites whenever the
            // quantity changes.
            sum += Double.parseDouble(products.get(i).getTotalPrice());
        }
        return String.format(Locale.ENGLISH, "%.2f", sum);
    }

    String totalAdds(List<ProductModel> products) {
        double sum = 0;
        for (int i = 0; i < products.size(); i++) {
            // VAT is counted for every item, whatever its vatState.
            sum += Double.parseDouble(products.get(i).getVat()) * products.get(i).getCartQuantity();
        }
        return String.format(Locale.ENGLISH, "%.2f", sum);
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    void setFeeType(int feeType) {
        this.feeType = feeType;
    }


    // Fee type 0 is a percentage of the total, otherwise a fixed amount
    String totalFees(String totalPrice) {
        if (feeType == Constants.PERCENT){
            double total = Double.parseDouble(totalPrice);
            // Percentage fee: a total of 200 with fee "5" gives 10.00.
            double totalFees = total / 100 * Double.parseDouble(fee);
            Log.d(TAG, "Fees totalPrice: " + total + " Total Fees " + totalFees);
            return String.format(Locale.ENGLISH, "%.2f", totalFees);
        } else{
            // A fixed fee is only reformatted; a null fee makes parseDouble throw.
            return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(fee));
        }

    }

        String totalPrice(String adds, String total) {
        // Computes the fee as totalFees does and adds it to total. A percentage fee of 5 on 200
        // gives 210.00; a fixed fee of 15 on 85.00 gives 100.00.
        if (feeType == Constants.PERCENT){
            double totalPrice = Double.parseDouble(total);
            double totalFees = totalPrice / 100 * Double.parseDouble(fee);
            Log.d(TAG, "totalPrice: " + totalPrice + " Total Fees " + totalFees);
            return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(total) + totalFees);
        } else{

        return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(total) + Double.parseDouble(fee));
        }

    }
}
