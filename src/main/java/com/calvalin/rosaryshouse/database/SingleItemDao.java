/*
 * Declares the cart table operations that Room implements. Reads are an observable row count and a
 * row list in descending id order. Writes are blocking insert, update, delete and clear calls,
 * which CartRepo runs off the main thread.
 */
package com.calvalin.rosaryshouse.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calvalin.rosaryshouse.models.ProductModel;

import java.util.List;

@Dao
public interface SingleItemDao {

    @Query("SELECT COUNT (*) FROM cart_table")
    LiveData<Integer> getRowCount();

    /**
     * REPLACE makes inserting an existing id overwrite that row rather than fail, so the row count
     * does not grow.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItem(ProductModel productModel);

    @Update
    void updateItem(ProductModel productModel);

    @Delete
    void deleteItem(ProductModel productModel);

    /**
     * Order is by descending product id, not by insert time; for example, ids 3, 7, 5 come back as
     * 7, 5, 3.
     */
    @Query("SELECT * From cart_table ORDER BY id DESC ")
    LiveData<List<ProductModel>> allItems();

    @Query("DELETE FROM cart_table")
    void deleteAll();
}
