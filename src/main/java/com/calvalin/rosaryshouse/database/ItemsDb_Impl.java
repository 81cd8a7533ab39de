/*
 * Implements ItemsDb on top of Room's runtime. It builds the SQLite open helper, whose delegate
 * creates, drops and validates the single cart_table; registers that table with the invalidation
 * tracker; clears it on request; and supplies one shared DAO. Room calls createOpenHelper and
 * createInvalidationTracker while it initializes the database. The delegate's callbacks then run
 * when the file is first created or opened.
 */
package com.calvalin.rosaryshouse.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemsDb_Impl extends ItemsDb {
  // Volatile so the unsynchronized fast path in itemsDao sees a fully constructed DAO published by
  // another thread.
  private volatile SingleItemDao _singleItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared on ItemsDb.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns must agree with the map in validateMigration. id is the only primary key and
        // is a nullable INTEGER, while cartQuantity and rate are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_table` (`cartQuantity` INTEGER NOT NULL, `totalVat` TEXT, `id` INTEGER, `itemName` TEXT, `details` TEXT, `nameEn` TEXT, `salePrice` TEXT, `saleUnit` TEXT, `img` TEXT, `unitId` TEXT, `sizeId` TEXT, `colorId` TEXT, `withDiscount` TEXT, `discountPercent` TEXT, `quantity` INTEGER, `cardCompanyId` TEXT, `vatId` TEXT, `vatState` TEXT, `shopId` TEXT, `fav` INTEGER, `unit` TEXT, `newPrice` TEXT, `discount` TEXT, `basicPrice` TEXT, `subCat` TEXT, `mainCat` TEXT, `size` TEXT, `color` TEXT, `vat` TEXT, `fee` TEXT, `rate` REAL NOT NULL, `totalPrice` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in Room's metadata table. OR REPLACE keeps a single row
        // there.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a507046b6d1408df90aa8690b154f84d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the cart table is dropped, which is the one table this database declares.
        _db.execSQL("DROP TABLE IF EXISTS `cart_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to the callbacks added on the builder, such as the one in ItemsDb, in
        // the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts change tracking before the user callbacks run, so
        // LiveData queries are notified of writes from the first open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema is rebuilt here and compared with what is on disk. The last argument
        // is the column's position in the primary key: 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsCartTable = new HashMap<String, TableInfo.Column>(32);
        _columnsCartTable.put("cartQuantity", new TableInfo.Column("cartQuantity", "INTEGER", true, 0));
        _columnsCartTable.put("totalVat", new TableInfo.Column("totalVat", "TEXT", false, 0));
        _columnsCartTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCartTable.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
        _columnsCartTable.put("details", new TableInfo.Column("details", "TEXT", false, 0));
        _columnsCartTable.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0));
        _columnsCartTable.put("salePrice", new TableInfo.Column("salePrice", "TEXT", false, 0));
        _columnsCartTable.put("saleUnit", new TableInfo.Column("saleUnit", "TEXT", false, 0));
        _columnsCartTable.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsCartTable.put("unitId", new TableInfo.Column("unitId", "TEXT", false, 0));
        _columnsCartTable.put("sizeId", new TableInfo.Column("sizeId", "TEXT", false, 0));
        _columnsCartTable.put("colorId", new TableInfo.Column("colorId", "TEXT", false, 0));
        _columnsCartTable.put("withDiscount", new TableInfo.Column("withDiscount", "TEXT", false, 0));
        _columnsCartTable.put("discountPercent", new TableInfo.Column("discountPercent", "TEXT", false, 0));
        _columnsCartTable.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
        _columnsCartTable.put("cardCompanyId", new TableInfo.Column("cardCompanyId", "TEXT", false, 0));
        _columnsCartTable.put("vatId", new TableInfo.Column("vatId", "TEXT", false, 0));
        _columnsCartTable.put("vatState", new TableInfo.Column("vatState", "TEXT", false, 0));
        _columnsCartTable.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0));
        _columnsCartTable.put("fav", new TableInfo.Column("fav", "INTEGER", false, 0));
        _columnsCartTable.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsCartTable.put("newPrice", new TableInfo.Column("newPrice", "TEXT", false, 0));
        _columnsCartTable.put("discount", new TableInfo.Column("discount", "TEXT", false, 0));
        _columnsCartTable.put("basicPrice", new TableInfo.Column("basicPrice", "TEXT", false, 0));
        _columnsCartTable.put("subCat", new TableInfo.Column("subCat", "TEXT", false, 0));
        _columnsCartTable.put("mainCat", new TableInfo.Column("mainCat", "TEXT", false, 0));
        _columnsCartTable.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsCartTable.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsCartTable.put("vat", new TableInfo.Column("vat", "TEXT", false, 0));
        _columnsCartTable.put("fee", new TableInfo.Column("fee", "TEXT", false, 0));
        _columnsCartTable.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsCartTable.put("totalPrice", new TableInfo.Column("totalPrice", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartTable = new TableInfo("cart_table", _columnsCartTable, _foreignKeysCartTable, _indicesCartTable);
        final TableInfo _existingCartTable = TableInfo.read(_db, "cart_table");
        // Any difference in columns, types, nullability, keys or indices stops the open, and the
        // message holds both schemas.
        if (! _infoCartTable.equals(_existingCartTable)) {
          throw new IllegalStateException("Migration didn't properly handle cart_table(com.calvalin.rosaryshouse.models.ProductModel).\n"
                  + " Expected:\n" + _infoCartTable + "\n"
                  + " Found:\n" + _existingCartTable);
        }
      }
    }, "a507046b6d1408df90aa8690b154f84d", "bdce8ada7f51dd86bbc8c37b20a8c624");
    // The file name comes from the builder configuration, which is items.db as set in ItemsDb.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only cart_table is tracked, so writes to it are what refresh the DAO's LiveData queries.
    return new InvalidationTracker(this, "cart_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The delete runs in a transaction, and the checkpoint and VACUUM in finally run even if it
    // fails. VACUUM is skipped while an outer transaction is still open, since SQLite refuses it
    // inside one.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cart_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Moves the write-ahead log into the main file before VACUUM reclaims the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SingleItemDao itemsDao() {
    // Double-checked locking: the first caller creates the DAO under the lock, and every later
    // call returns that same instance.
    if (_singleItemDao != null) {
      return _singleItemDao;
    } else {
      synchronized(this) {
        if(_singleItemDao == null) {
          _singleItemDao = new SingleItemDao_Impl(this);
        }
        return _singleItemDao;
      }
    }
  }
}
