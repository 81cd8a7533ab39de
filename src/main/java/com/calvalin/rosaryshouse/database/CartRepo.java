package com.calvalin.rosaryshouse.database;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.calvalin.rosaryshouse.models.ProductModel;

import java.util.List;

/**
 * One shared access point for the cart table. Writes run on AsyncTask background threads, and
 * reads are exposed as LiveData.
 */
public class CartRepo {

    private static CartRepo cartRepo;
    private static SingleItemDao itemDao;
    private static LiveData<List<ProductModel>> allTasks;
    private static LiveData<Integer> rowCount ;

    // methods
    public static CartRepo initCartRepo(Context mCtx){
        if (cartRepo == null){
            cartRepo = new CartRepo();

            // instances
            itemDao = ItemsDb.getInstance(mCtx).itemsDao();
            // The LiveData queries are created once and shared, so every observer watches the same
            // streams.
            allTasks = itemDao.allTasks();
            rowCount = itemDao.getRowCount();
        }
        return cartRepo;
    }

    /**
     * Returns before the write finishes; observe allTasks or cartItemsCount to see the result.
     * Because of REPLACE, a product with an existing id overwrites that row.
     */
    public void insertTask(ProductModel productModel){
        new InsertTaskModel(itemDao).execute(productModel);
    }

    public void updateTask(ProductModel productModel){
        new UpdateTaskModel(itemDao).execute(productModel);
    }

    public void deleteTask(ProductModel productModel){
        new DeleteTaskModel(itemDao).execute(productModel);
    }

    /**
     * Highest id comes first, as the DAO query orders by id descending.
     */
    public LiveData<List<ProductModel>> allTasks(){
        return allTasks;
    }

    public LiveData<Integer> cartItemsCount(){
        return rowCount;
    }

    public void deleteAllTasks(){
        new DeleteAllTaskModel(itemDao).execute();
    }



    // classes
    private static class InsertTaskModel extends AsyncTask<ProductModel,Void,Void>{
        private SingleItemDao itemDao;

        InsertTaskModel(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(ProductModel... productModels) {
            // Only the first argument is written; any further products passed to execute are
            // ignored.
            itemDao.insetTask(productModels[0]);
            return null;
        }
    }

    private static class UpdateTaskModel extends AsyncTask<ProductModel,Void,Void>{

        private SingleItemDao itemDao;

        UpdateTaskModel(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(ProductModel... productModels) {
            itemDao.updateTaks(productModels[0]);
            return null;
        }
    }

    private static class DeleteTaskModel extends AsyncTask<ProductModel, Void,Void>{

        private SingleItemDao itemDao;

        DeleteTaskModel(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(ProductModel... productModels) {
            itemDao.deleteTask(productModels[0]);
            return null;
        }
    }

    private static class DeleteAllTaskModel extends AsyncTask<Void, Void,Void>{

        private SingleItemDao itemDao;

        DeleteAllTaskModel(SingleItemDao itemDao){
            this.itemDao = itemDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            itemDao.deleteAll();
            return null;
        }
    }
}
