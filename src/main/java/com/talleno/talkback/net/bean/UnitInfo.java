/*
 * Mutable data holder for one unit record: an int id and a name, an address, province, city and
 * town each kept as a code and name pair, and an int organize code with its name. Every field has
 * a plain getter and setter with no checks, and toString prints them all for logging.
 */
package com.talleno.talkback.net.bean;

public class UnitInfo {
    String address;
    String cityCode;
    String cityName;
    /**
     * A primitive, so an unset id reads as 0 rather than null, and callers cannot tell a missing
     * id from an id of zero.
     */
    int id;
    String name;
    /**
     * Unlike the province, city and town codes, which are Strings, this code is an int and
     * defaults to 0.
     */
    int organizeCode;
    String organizeName;
    String provinceCode;
    String provinceName;
    String townCode;
    String townName;

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrganizeCode() {
        return organizeCode;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizeCode(int organizeCode) {
        this.organizeCode = organizeCode;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints are not; a null String field prints as the text null inside
        // the quotes, so an unset name shows as name='null'.
        return "UnitInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", townCode='" + townCode + '\'' +
                ", townName='" + townName + '\'' +
                ", organizeCode=" + organizeCode +
                ", organizeName='" + organizeName + '\'' +
                '}';
    }
}
