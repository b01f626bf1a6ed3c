/*
 * Holds the discount quote that BillApi.getBillDiscount returns for a selection of fees, as four
 * independent values with plain getters and setters.
 */
package com.dorretor.xhj.module.category.bill.bean;

import java.io.Serializable;

public class BillDiscountBean implements Serializable {

    double oriPayAmount;
    double sumDiscountAmount;
    /**
     * Stored as received, not computed: nothing here checks that it equals oriPayAmount minus
     * sumDiscountAmount, so 100.0 and 12.5 do not force 87.5.
     */
    double amountAfterDiscount;
    boolean discountAvailable;

    public double getOriPayAmount() {
        return oriPayAmount;
    }

    public void setOriPayAmount(double oriPayAmount) {
        this.oriPayAmount = oriPayAmount;
    }

    public double getSumDiscountAmount() {
        return sumDiscountAmount;
    }

    public void setSumDiscountAmount(double sumDiscountAmount) {
        this.sumDiscountAmount = sumDiscountAmount;
    }

    public double getAmountAfterDiscount() {
        return amountAfterDiscount;
    }

    public void setAmountAfterDiscount(double amountAfterDiscount) {
        this.amountAfterDiscount = amountAfterDiscount;
    }

    public boolean isDiscountAvailable() {
        return discountAvailable;
    }

    public void setDiscountAvailable(boolean discountAvailable) {
        this.discountAvailable = discountAvailable;
    }
}
