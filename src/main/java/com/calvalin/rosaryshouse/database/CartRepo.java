/*
 * Wraps the cart table's DAO in a process-wide singleton that exposes the cart rows and the row
 * count as LiveData and runs each write on its own AsyncTask. initCartRepo must be called before
 * any instance method, because it creates the single repo and fills the static DAO and LiveData
 * fields the other methods read. Reads are observed rather than returned: each LiveData is created
 * once and reflects later writes as Room invalidates the table.
 */
package com.calvalin.rosaryshouse.database;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.calvalin.rosaryshouse.models.ProductModel;

import java.util.List;

public class CartRepo {

    private static CartRepo cartRepo;
    private static SingleItemDao itemDao;
    private static LiveData<List<ProductModel>> allItems;
    private static LiveData<Integer> rowCount ;

    // methods
    public static CartRepo initCartRepo(Context mCtx){
        // Only the first call does any setup. Later calls return the same repo and ignore the
        // context they pass.
        if (cartRepo == null){
            cartRepo = new CartRepo();

            // instances
            itemDao = ItemsDb.getInstance(mCtx).itemsDao();
            // Each query LiveData is built once here and shared by every caller of allItems and
            // cartItemsCount.
            allItems = itemDao.allItems();
            rowCount = itemDao.getRowCount();
        }
        return cartRepo;
    }

    /**
     * Returns before the write finishes; observe allItems or cartItemsCount to see the result.
     * Because of REPLACE, a product with an existing id overwrites that row.
     */
    public void insertItem(ProductModel productModel){
        new InsertItemTask(itemDao).execute(productModel);
    }

    /**
     * Matches the stored row by its primary key id. A product whose id has no row changes nothing,
     * and the call returns before the write completes.
     */
    public void updateItem(ProductModel productModel){
        new UpdateItemTask(itemDao).execute(productModel);
    }

    /**
     * Deletes the row with the same primary key id in the background. Observers see the change
     * once the task finishes.
     */
    public void deleteItem(ProductModel productModel){
        new DeleteItemTask(itemDao).execute(productModel);
    }

    public LiveData<List<ProductModel>> allItems(){
        return allItems;
    }

    public LiveData<Integer> cartItemsCount(){
        return rowCount;
    }

    /**
     * Empties the whole cart in the background. The row count LiveData then reports 0.
     */
    public void deleteAllItems(){
        new DeleteAllItemsTask(itemDao).execute();
    }



    // classes
    private static class InsertItemTask extends AsyncTask<ProductModel,Void,Void>{
        private SingleItemDao itemDao;

        InsertItemTask(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(ProductModel... productModels) {
            // Only the first argument is written. Every execute call in this class passes exactly
            // one product.
            itemDao.insertItem(productModels[0]);
            return null;
        }
    }

    private static class UpdateItemTask extends AsyncTask<ProductModel,Void,Void>{

        private SingleItemDao itemDao;

        UpdateItemTask(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(ProductModel... productModels) {
            itemDao.updateItem(productModels[0]);
            return null;
        }
    }

    private static class DeleteItemTask extends AsyncTask<ProductModel, Void,Void>{

        private SingleItemDao itemDao;

        DeleteItemTask(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(ProductModel... productModels) {
            itemDao.deleteItem(productModels[0]);
            return null;
        }
    }

    private static class DeleteAllItemsTask extends AsyncTask<Void, Void,Void>{

        private SingleItemDao itemDao;

        DeleteAllItemsTask(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            itemDao.deleteAll();
            return null;
        }
    }
}
