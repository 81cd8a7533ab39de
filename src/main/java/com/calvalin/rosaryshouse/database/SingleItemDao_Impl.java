/*
 * Stores and reads cart entries, as ProductModel objects, in the SQLite table cart_table through
 * Room. The constructor builds four reusable write statements on the one RoomDatabase:
 * insert-or-replace, delete by id, full-row update by id, and delete everything. Each write method
 * runs its statement inside a transaction that commits only if the statement returns without
 * throwing. The two read methods return LiveData that runs its query on the database's query
 * executor. Each registers an observer on cart_table at its first run, so a committed change to
 * that table makes it query again while it is observed.
 */
package com.calvalin.rosaryshouse.database;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvalin.rosaryshouse.models.ProductModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared without type arguments, so handing them a ProductModel is
 * an unchecked call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleItemDao_Impl implements SingleItemDao {
  // All statements, transactions and the invalidation tracker used by every method come from this
  // one database, so every method here shares its connection and transaction state.
  private final RoomDatabase __db;

  // Reusable insert statement; its bind method fills 32 positions in the exact column order
  // written in its SQL.
  private final EntityInsertionAdapter __insertionAdapterOfProductModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductModel;

  // Reusable full-row update; it binds 33 positions, 32 for the SET list and one more for the
  // WHERE id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProductModel;

  // A parameterless statement that is reused across calls; each use must acquire it and then
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement holders; no SQL is run against the database while constructing.
  public SingleItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductModel = new EntityInsertionAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE, as @Insert(onConflict = REPLACE) asks: a row with the same id is
        // overwritten.
        return "INSERT OR REPLACE INTO `cart_table`(`cartQuantity`,`totalVat`,`id`,`itemName`,`details`,`nameEn`,`salePrice`,`saleUnit`,`img`,`unitId`,`sizeId`,`colorId`,`withDiscount`,`discountPercent`,`quantity`,`cardCompanyId`,`vatId`,`vatState`,`shopId`,`fav`,`unit`,`newPrice`,`discount`,`basicPrice`,`subCat`,`mainCat`,`size`,`color`,`vat`,`fee`,`rate`,`totalPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Position numbers here must match the column list in createQuery one for one, so adding or
      // reordering a column means changing both. Nullable wrapper fields bind NULL when unset,
      // while cartQuantity and rate are primitives and so are always bound as values.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        stmt.bindLong(1, value.getCartQuantity());
        if (value.getTotalVat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTotalVat());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          // The Integer id is widened to long for bindLong, so the stored value is the same
          // number.
          stmt.bindLong(3, value.getId());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemName());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetails());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameEn());
        }
        if (value.getSalePrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSalePrice());
        }
        if (value.getSaleUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSaleUnit());
        }
        if (value.getImg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImg());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnitId());
        }
        if (value.getSizeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSizeId());
        }
        if (value.getColorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getColorId());
        }
        if (value.getWithDiscount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWithDiscount());
        }
        if (value.getDiscountPercent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDiscountPercent());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getQuantity());
        }
        if (value.getCardCompanyId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCardCompanyId());
        }
        if (value.getVatId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVatId());
        }
        if (value.getVatState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVatState());
        }
        if (value.getShopId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShopId());
        }
        // The Boolean fav is stored as an integer with three states: true becomes 1, false becomes
        // 0 and null stays NULL.
        final Integer _tmp;
        if (value.getFav() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFav() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getUnit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUnit());
        }
        if (value.getNewPrice() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNewPrice());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDiscount());
        }
        if (value.getBasicPrice() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBasicPrice());
        }
        if (value.getSubCat() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubCat());
        }
        if (value.getMainCat() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMainCat());
        }
        if (value.getSize() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSize());
        }
        if (value.getColor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getColor());
        }
        if (value.getVat() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getVat());
        }
        if (value.getFee() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFee());
        }
        // rate is a primitive double, so this column always gets a REAL value and never NULL.
        stmt.bindDouble(31, value.getRate());
        if (value.getTotalPrice() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTotalPrice());
        }
      }
    };
    // Binds only the id; the other fields of the item play no part in finding the row.
    this.__deletionAdapterOfProductModel = new EntityDeletionOrUpdateAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        // When id is bound as NULL, the test id = NULL is never true in SQL, so no row is deleted
        // and no error is raised.
        return "DELETE FROM `cart_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfProductModel = new EntityDeletionOrUpdateAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; that skips setTransactionSuccessful in
        // updateItem, so the transaction rolls back. The id column is also in the SET list and is
        // given the same value again.
        return "UPDATE OR ABORT `cart_table` SET `cartQuantity` = ?,`totalVat` = ?,`id` = ?,`itemName` = ?,`details` = ?,`nameEn` = ?,`salePrice` = ?,`saleUnit` = ?,`img` = ?,`unitId` = ?,`sizeId` = ?,`colorId` = ?,`withDiscount` = ?,`discountPercent` = ?,`quantity` = ?,`cardCompanyId` = ?,`vatId` = ?,`vatState` = ?,`shopId` = ?,`fav` = ?,`unit` = ?,`newPrice` = ?,`discount` = ?,`basicPrice` = ?,`subCat` = ?,`mainCat` = ?,`size` = ?,`color` = ?,`vat` = ?,`fee` = ?,`rate` = ?,`totalPrice` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        stmt.bindLong(1, value.getCartQuantity());
        if (value.getTotalVat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTotalVat());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemName());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetails());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameEn());
        }
        if (value.getSalePrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSalePrice());
        }
        if (value.getSaleUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSaleUnit());
        }
        if (value.getImg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImg());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnitId());
        }
        if (value.getSizeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSizeId());
        }
        if (value.getColorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getColorId());
        }
        if (value.getWithDiscount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWithDiscount());
        }
        if (value.getDiscountPercent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDiscountPercent());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getQuantity());
        }
        if (value.getCardCompanyId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCardCompanyId());
        }
        if (value.getVatId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVatId());
        }
        if (value.getVatState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVatState());
        }
        if (value.getShopId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShopId());
        }
        final Integer _tmp;
        if (value.getFav() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFav() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getUnit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUnit());
        }
        if (value.getNewPrice() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNewPrice());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDiscount());
        }
        if (value.getBasicPrice() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBasicPrice());
        }
        if (value.getSubCat() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubCat());
        }
        if (value.getMainCat() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMainCat());
        }
        if (value.getSize() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSize());
        }
        if (value.getColor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getColor());
        }
        if (value.getVat() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getVat());
        }
        if (value.getFee() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFee());
        }
        // As in the insert, rate is always written as a number, so an update cannot set it to
        // NULL.
        stmt.bindDouble(31, value.getRate());
        if (value.getTotalPrice() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTotalPrice());
        }
        // Position 33 feeds the WHERE clause with the same id as position 3. A null id here
        // matches no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cart_table";
        return _query;
      }
    };
  }

  // The finally block pairs every beginTransaction with endTransaction. If the insert throws,
  // setTransactionSuccessful is skipped and the insert is rolled back.
  @Override
  public void insertItem(final ProductModel item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals item's id; see the delete statement for a null id.
  @Override
  public void deleteItem(final ProductModel item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row with item's id with item's values. Fields left null in item
  // become NULL in the table.
  @Override
  public void updateItem(final ProductModel item) {
    // If no row has the item's id, the update changes nothing and no row is inserted.
    __db.beginTransaction();
    try {
      __updateAdapterOfProductModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the whole table in one statement. On an empty table it removes nothing and does not
  // fail.
  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction begins. It is released in the
    // finally block after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of rows removed, which executeUpdateDelete returns, is not used by this method.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Nothing is queried when this is called; the list is computed on the query executor once the
  // LiveData has an active observer, and computed again after each invalidation.
  @Override
  public LiveData<List<ProductModel>> allItems() {
    // Descending by itemName puts names later in sort order first, so "Ring" comes before
    // "Bracelet". SQLite treats NULL as smaller than any text, so rows with no itemName come last.
    final String _sql = "SELECT * FROM cart_table ORDER BY itemName DESC";
    // A pooled query with zero arguments; it is held for the life of the LiveData and given back
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ProductModel>>(__db.getQueryExecutor()) {
      // The tracker holds this observer only weakly, so this field is the strong reference that
      // keeps it alive as long as the LiveData.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ProductModel> compute() {
        // Registration happens on the first compute only; after that the field is non-null and the
        // block is skipped.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cart_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the current list stale so compute runs again and posts a fresh list to the
              // observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs on the query executor, so this query stays off the main thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if the table has no column of that name.
          final int _cursorIndexOfCartQuantity = _cursor.getColumnIndexOrThrow("cartQuantity");
          final int _cursorIndexOfTotalVat = _cursor.getColumnIndexOrThrow("totalVat");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfDetails = _cursor.getColumnIndexOrThrow("details");
          final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("nameEn");
          final int _cursorIndexOfSalePrice = _cursor.getColumnIndexOrThrow("salePrice");
          final int _cursorIndexOfSaleUnit = _cursor.getColumnIndexOrThrow("saleUnit");
          final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
          final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
          final int _cursorIndexOfSizeId = _cursor.getColumnIndexOrThrow("sizeId");
          final int _cursorIndexOfColorId = _cursor.getColumnIndexOrThrow("colorId");
          final int _cursorIndexOfWithDiscount = _cursor.getColumnIndexOrThrow("withDiscount");
          final int _cursorIndexOfDiscountPercent = _cursor.getColumnIndexOrThrow("discountPercent");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfCardCompanyId = _cursor.getColumnIndexOrThrow("cardCompanyId");
          final int _cursorIndexOfVatId = _cursor.getColumnIndexOrThrow("vatId");
          final int _cursorIndexOfVatState = _cursor.getColumnIndexOrThrow("vatState");
          final int _cursorIndexOfShopId = _cursor.getColumnIndexOrThrow("shopId");
          final int _cursorIndexOfFav = _cursor.getColumnIndexOrThrow("fav");
          final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
          final int _cursorIndexOfNewPrice = _cursor.getColumnIndexOrThrow("newPrice");
          final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
          final int _cursorIndexOfBasicPrice = _cursor.getColumnIndexOrThrow("basicPrice");
          final int _cursorIndexOfSubCat = _cursor.getColumnIndexOrThrow("subCat");
          final int _cursorIndexOfMainCat = _cursor.getColumnIndexOrThrow("mainCat");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
          final int _cursorIndexOfVat = _cursor.getColumnIndexOrThrow("vat");
          final int _cursorIndexOfFee = _cursor.getColumnIndexOrThrow("fee");
          final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductModel _item;
            _item = new ProductModel();
            final int _tmpCartQuantity;
            // cartQuantity is read with no null check because the model holds it as a primitive
            // int.
            _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity);
            _item.setCartQuantity(_tmpCartQuantity);
            final String _tmpTotalVat;
            // getString returns null for a NULL column, so nullable text fields come back null and
            // not as empty strings.
            _tmpTotalVat = _cursor.getString(_cursorIndexOfTotalVat);
            _item.setTotalVat(_tmpTotalVat);
            final Integer _tmpId;
            // Checking isNull first keeps a NULL id as null; without the check getInt would not
            // give back null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _item.setItemName(_tmpItemName);
            final String _tmpDetails;
            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            _item.setDetails(_tmpDetails);
            final String _tmpNameEn;
            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            _item.setNameEn(_tmpNameEn);
            final String _tmpSalePrice;
            _tmpSalePrice = _cursor.getString(_cursorIndexOfSalePrice);
            _item.setSalePrice(_tmpSalePrice);
            final String _tmpSaleUnit;
            _tmpSaleUnit = _cursor.getString(_cursorIndexOfSaleUnit);
            _item.setSaleUnit(_tmpSaleUnit);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final String _tmpUnitId;
            _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            _item.setUnitId(_tmpUnitId);
            final String _tmpSizeId;
            _tmpSizeId = _cursor.getString(_cursorIndexOfSizeId);
            _item.setSizeId(_tmpSizeId);
            final String _tmpColorId;
            _tmpColorId = _cursor.getString(_cursorIndexOfColorId);
            _item.setColorId(_tmpColorId);
            final String _tmpWithDiscount;
            _tmpWithDiscount = _cursor.getString(_cursorIndexOfWithDiscount);
            _item.setWithDiscount(_tmpWithDiscount);
            final String _tmpDiscountPercent;
            _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
            _item.setDiscountPercent(_tmpDiscountPercent);
            final Integer _tmpQuantity;
            // Same null check as for id, so a NULL quantity stays null in the model.
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final String _tmpCardCompanyId;
            _tmpCardCompanyId = _cursor.getString(_cursorIndexOfCardCompanyId);
            _item.setCardCompanyId(_tmpCardCompanyId);
            final String _tmpVatId;
            _tmpVatId = _cursor.getString(_cursorIndexOfVatId);
            _item.setVatId(_tmpVatId);
            final String _tmpVatState;
            _tmpVatState = _cursor.getString(_cursorIndexOfVatState);
            _item.setVatState(_tmpVatState);
            final String _tmpShopId;
            _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
            _item.setShopId(_tmpShopId);
            final Boolean _tmpFav;
            final Integer _tmp;
            // Reverses the 1/0 storage of fav: NULL becomes null, 0 becomes false, and any other
            // integer, such as 1 or 2, becomes true.
            if (_cursor.isNull(_cursorIndexOfFav)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFav);
            }
            if (_tmp == null) {
              _tmpFav = null;
            } else {
              _tmpFav = _tmp != 0;
            }
            _item.setFav(_tmpFav);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            _item.setUnit(_tmpUnit);
            final String _tmpNewPrice;
            _tmpNewPrice = _cursor.getString(_cursorIndexOfNewPrice);
            _item.setNewPrice(_tmpNewPrice);
            final String _tmpDiscount;
            _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
            _item.setDiscount(_tmpDiscount);
            final String _tmpBasicPrice;
            _tmpBasicPrice = _cursor.getString(_cursorIndexOfBasicPrice);
            _item.setBasicPrice(_tmpBasicPrice);
            final String _tmpSubCat;
            _tmpSubCat = _cursor.getString(_cursorIndexOfSubCat);
            _item.setSubCat(_tmpSubCat);
            final String _tmpMainCat;
            _tmpMainCat = _cursor.getString(_cursorIndexOfMainCat);
            _item.setMainCat(_tmpMainCat);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            _item.setColor(_tmpColor);
            final String _tmpVat;
            _tmpVat = _cursor.getString(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final String _tmpFee;
            _tmpFee = _cursor.getString(_cursorIndexOfFee);
            _item.setFee(_tmpFee);
            final double _tmpRate;
            // Read with no null check because rate is a primitive double in the model.
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final String _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
            _item.setTotalPrice(_tmpTotalPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when reading a column throws partway through the
          // rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back once this object is collected, since it is held for the
        // whole life of the LiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  // Recomputes the number of rows in cart_table in the same way that allItems recomputes its list.
  @Override
  public LiveData<Integer> getRowCount() {
    final String _sql = "SELECT COUNT(*) FROM cart_table";
    // A pooled query with no arguments, held until finalize as in allItems.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          // Same lazy, weakly held observer as in allItems, watching only cart_table.
          _observer = new InvalidationTracker.Observer("cart_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the query executor, like the query in allItems.
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // COUNT(*) returns one row, and on an empty table that row holds 0, so an empty cart
          // reports 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is closed even if reading the count throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives back the query acquired at the start of getRowCount once this object is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
