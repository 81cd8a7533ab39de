/*
 * Lets a product decoded by Gson be inserted into Room's cart table as it is, so the cart row and
 * the server product share one shape and one primary key. Gson reads only the @SerializedName
 * fields, so the cart-only fields start at their defaults (0 or null) until the cart code sets
 * them. Almost every server value is kept as a string, so any arithmetic on prices, VAT or
 * discounts must parse it first.
 */
package com.calvalin.rosaryshouse.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A product as the server sends it, and a row of the cart table. Fields keep the column order of
 * cart_table (see ItemsDb_Impl). cartQuantity, totalVat and totalPrice belong to the cart only:
 * transient keeps them out of JSON, @ColumnInfo keeps them in Room.
 */
@Entity(tableName = "cart_table")
public class ProductModel {

    /**
     * Count of this product in the cart, separate from the server's quantity field. A product
     * straight from Gson has 0 here until the cart code sets it.
     */
    @ColumnInfo(name = "cartQuantity") private transient int cartQuantity;
    /**
     * VAT for the whole cart line, stored as text. It is null on any product Gson decodes until it
     * is set.
     */
    @ColumnInfo(name = "totalVat") private transient String totalVat;
    /**
     * The server id doubles as the cart_table primary key, so the same product always maps to one
     * cart row.
     */
    @PrimaryKey @SerializedName("id") private Integer id;
    @SerializedName("item_name") private String itemName;
    @SerializedName("details") private String details;
    @SerializedName("name_en") private String nameEn;
    /**
     * Gson accepts a JSON number here as well as a string and stores it as text. A blank or
     * non-numeric price fails only where it is parsed, not during decoding.
     */
    @SerializedName("sale_price") private String salePrice;
    @SerializedName("sale_unit") private String saleUnit;
    @SerializedName("img") private String img;
    @SerializedName("unit_id") private String unitId;
    @SerializedName("size_id") private String sizeId;
    @SerializedName("color_id") private String colorId;
    @SerializedName("with_discount") private String withDiscount;
    @SerializedName("discount_percent") private String discountPercent;
    /**
     * The server's quantity. It is boxed, so it stays null when the JSON omits it, unlike
     * cartQuantity, which defaults to 0.
     */
    @SerializedName("quantity") private Integer quantity;
    @SerializedName("card_company_id") private String cardCompanyId;
    @SerializedName("vat_id") private String vatId;
    @SerializedName("vat_state") private String vatState;
    @SerializedName("shop_id") private String shopId;
    /**
     * Boxed Boolean that is null when the answer has no fav key. Callers must test for null before
     * unboxing, or a check like if (getFav()) throws.
     */
    @SerializedName("fav") private Boolean fav;
    @SerializedName("unit") private String unit;
    @SerializedName("new_price") private String newPrice;
    @SerializedName("discount") private String discount;
    @SerializedName("basic_price") private String basicPrice;
    @SerializedName("sub_cat") private String subCat;
    @SerializedName("main_cat") private String mainCat;
    @SerializedName("size") private String size;
    @SerializedName("color") private String color;
    @SerializedName("vat") private String vat;
    @SerializedName("fee") private String fee;
    /**
     * Primitive double, so a missing rate decodes as 0.0 and cannot be told apart from a real
     * zero.
     */
    @SerializedName("rate") private double rate;
    /**
     * Line total for the cart, kept as text like totalVat and, like it, never read from or written
     * to JSON.
     */
    @ColumnInfo(name = "totalPrice") private transient String totalPrice;

    /**
     * Room reads and writes the private fields through these accessors, matched by name, so
     * renaming one without its field breaks the entity mapping.
     */
    public int getCartQuantity() { return cartQuantity; }
    public void setCartQuantity(int cartQuantity) { this.cartQuantity = cartQuantity; }
    public String getTotalVat() { return totalVat; }
    public void setTotalVat(String totalVat) { this.totalVat = totalVat; }
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public String getNameEn() { return nameEn; }
    public void setNameEn(String nameEn) { this.nameEn = nameEn; }
    public String getSalePrice() { return salePrice; }
    public void setSalePrice(String salePrice) { this.salePrice = salePrice; }
    public String getSaleUnit() { return saleUnit; }
    public void setSaleUnit(String saleUnit) { this.saleUnit = saleUnit; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public String getSizeId() { return sizeId; }
    public void setSizeId(String sizeId) { this.sizeId = sizeId; }
    public String getColorId() { return colorId; }
    public void setColorId(String colorId) { this.colorId = colorId; }
    public String getWithDiscount() { return withDiscount; }
    public void setWithDiscount(String withDiscount) { this.withDiscount = withDiscount; }
    public String getDiscountPercent() { return discountPercent; }
    public void setDiscountPercent(String discountPercent) { this.discountPercent = discountPercent; }
    public Integer getQuantity() { return quantity; }
    public void setQuantity(Integer quantity) { this.quantity = quantity; }
    public String getCardCompanyId() { return cardCompanyId; }
    public void setCardCompanyId(String cardCompanyId) { this.cardCompanyId = cardCompanyId; }
    public String getVatId() { return vatId; }
    public void setVatId(String vatId) { this.vatId = vatId; }
    public String getVatState() { return vatState; }
    public void setVatState(String vatState) { this.vatState = vatState; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public Boolean getFav() { return fav; }
    public void setFav(Boolean fav) { this.fav = fav; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getNewPrice() { return newPrice; }
    public void setNewPrice(String newPrice) { this.newPrice = newPrice; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getBasicPrice() { return basicPrice; }
    public void setBasicPrice(String basicPrice) { this.basicPrice = basicPrice; }
    public String getSubCat() { return subCat; }
    public void setSubCat(String subCat) { this.subCat = subCat; }
    public String getMainCat() { return mainCat; }
    public void setMainCat(String mainCat) { this.mainCat = mainCat; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getVat() { return vat; }
    public void setVat(String vat) { this.vat = vat; }
    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
    public double getRate() { return rate; }
    public void setRate(double rate) { this.rate = rate; }
    public String getTotalPrice() { return totalPrice; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
}
