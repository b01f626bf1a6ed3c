package com.dorretor.xhj.module.mine.personal.bean;

import java.io.Serializable;

/**
 * One of the owner's cars, as the car list returns it and the car screens edit it.
 */
public class CarBean implements Serializable {

    private int id;
    private String carNumber;
    private String carBrand;
    private String carModel;

    public int getId() {
        return id;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }
}
