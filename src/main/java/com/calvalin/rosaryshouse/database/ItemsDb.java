/*
 * Declares the Room database that holds the cart table for ProductModel and hands out one lazily
 * built instance stored in items.db. Destructive fallback drops and recreates the table when the
 * version changes without a migration.
 */
package com.calvalin.rosaryshouse.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvalin.rosaryshouse.models.ProductModel;

@Database(entities = ProductModel.class,version = 1)
abstract public class ItemsDb extends RoomDatabase {
    private static ItemsDb instance;

    public abstract SingleItemDao itemsDao();

    /**
     * Synchronized so concurrent first calls build only one database. The application context
     * keeps an activity from being retained.
     */
    static synchronized ItemsDb getInstance(Context mCtx){
        if (instance == null){
            instance = Room.databaseBuilder(mCtx.getApplicationContext(),
                    ItemsDb.class,"items.db").
                    fallbackToDestructiveMigration().
                    addCallback(callback).build();
        }

        return instance;
    }

    private static Callback callback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };
}
