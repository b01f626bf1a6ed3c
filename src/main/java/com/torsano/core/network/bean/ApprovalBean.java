/*
 * Mutable holder of sixteen values (fourteen strings, one long and one int), each reachable both
 * as a public field and through a plain getter and setter pair. Unlike BaseResponse, DcPower and
 * Permission, it does not implement Serializable.
 */
package com.torsano.core.network.bean;

public class ApprovalBean {

    public String did;
    public String uid;
    public String name;
    public String icon;
    public String idType;
    public String idCode;
    public String idPic1;
    public String idPic2;
    public String status;
    /**
     * Defaults to 0 until set, which reads the same as an explicit 0, so a reader cannot tell the
     * two apart; the string fields default to null instead.
     */
    public long validTime;
    public String registered;
    /**
     * Also 0 when never assigned, like validTime.
     */
    public int type;
    public String telephone;
    public String receipt;
    public String vtFirst;
    public String roomCode;

    /**
     * Each getter returns its field as is, and each setter below stores its argument with no
     * check, so null, empty or out-of-range values pass straight through.
     */
    public String getDid() {
        return did;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getIdPic1() {
        return idPic1;
    }

    public String getIdPic2() {
        return idPic2;
    }

    public String getStatus() {
        return status;
    }

    public long getValidTime() {
        return validTime;
    }

    public String getRegistered() {
        return registered;
    }

    public int getType() {
        return type;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getVtFirst() {
        return vtFirst;
    }

    public String getRoomCode() {
        return roomCode;
    }

    /**
     * Setters return void, so unlike DcPower's setters they cannot be chained.
     */
    public void setDid(String did) {
        this.did = did;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdPic1(String idPic1) {
        this.idPic1 = idPic1;
    }

    public void setIdPic2(String idPic2) {
        this.idPic2 = idPic2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setVtFirst(String vtFirst) {
        this.vtFirst = vtFirst;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }
}
